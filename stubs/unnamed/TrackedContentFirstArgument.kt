package unnamed

/** Stands for A parameter of the copied trackedContent (identity unknown). */
class TrackedContentFirstArgument
