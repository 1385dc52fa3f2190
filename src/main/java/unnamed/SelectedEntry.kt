package unnamed

/** An entry a picker can select (StoreActionTask variant 1 passes it on in [EntrySelected]). */
interface SelectedEntry
