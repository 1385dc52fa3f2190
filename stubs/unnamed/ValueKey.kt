package unnamed

/**
 * Stands for the unidentified value a ValueElement hands to its ValueNode (amount is its float), and the value
 * SectionComposable hands its background binding (unused by it).
 */
open class ValueKey(@JvmField val amount: Float = 0f)
