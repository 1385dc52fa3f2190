package unnamed

/** The action StoreActionTask variant 1 emits: the entry picked, or null when the pick was cleared. */
data class EntrySelected(val entry: SelectedEntry?)
