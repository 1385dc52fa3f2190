package unnamed

/** Stands for an unidentified Compose runtime effect key (EntryLookup looks records up by it). */
interface ComposeEffect
