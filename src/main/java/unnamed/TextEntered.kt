package unnamed

/** The action StoreActionTask variant 0 emits: the text typed, or null when it was cleared. */
data class TextEntered(val text: String?)
