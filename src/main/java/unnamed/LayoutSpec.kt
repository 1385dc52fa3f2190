package unnamed

/**
 * A preset as the preset screens hand it to an edit: [slot] is its location, [name] the location's
 * label (the list rows label it by it, e.g. "12 items in <name>") and [title] how messages name the preset.
 */
data class LayoutSpec(val slot: InstrumentHandle, @JvmField val name: String, val title: String)
