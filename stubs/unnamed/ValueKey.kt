package unnamed

/** Stands for the unidentified value a ValueElement hands to its ValueNode (amount is its float). */
open class ValueKey(@JvmField val amount: Float)
