package unnamed

/** Stands for an unidentified value MultiCaptureLambda case 3 stores on a RangeQueue (third of three). */
interface Status
