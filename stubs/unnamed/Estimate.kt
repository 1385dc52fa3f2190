package unnamed

/** Stands for an unidentified value MultiCaptureLambda case 3 stores on a RangeQueue (first of three). */
interface Estimate
