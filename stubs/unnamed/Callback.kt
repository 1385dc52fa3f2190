package unnamed

/** Stands for an unidentified captured value of a scroll-animation frame lambda, only null-checked. */
interface Callback
