package unnamed

/** Stands for Compose runtime's node of a composition group (identity unknown). */
class GroupNode
