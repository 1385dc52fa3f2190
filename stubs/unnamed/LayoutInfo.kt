package unnamed

/** Stands for an unidentified library value passed to ContentLayout (guess: material3 AlertDialog's DialogProperties). */
interface LayoutInfo
