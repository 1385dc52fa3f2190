package unnamed

/**
 * A preset as the preset screens hand it to an edit: [slot] is its location, [name] the location's
 * label and [title] how messages name the preset.
 */
data class LayoutSpec(val slot: InstrumentHandle, val name: String, val title: String)
