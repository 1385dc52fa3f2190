package unnamed

/** Stands for an unidentified Compose layout value ScrollStateNode.place receives (named like Compose's Constraints, not the same shape). */
interface Constraints
