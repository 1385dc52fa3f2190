package unnamed

/** The name the Pro 800 editor and the self-test use for [SwapEditor]. */
typealias PresetController2 = SwapEditor
