package unnamed

/** The report screen's current selection; [value] is null while nothing is selected. */
class SelectionValue(@JvmField val value: Any?)
