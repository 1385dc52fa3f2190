package unnamed

/** Stands for an unidentified value an animated-scroll frame hands to its scroll scope. */
interface Predictor
