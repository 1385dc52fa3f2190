package unnamed

/** Stands for an unidentified value MultiCaptureLambda case 3 stores on a RangeQueue (second of three). */
interface Velocity
