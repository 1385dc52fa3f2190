package unnamed

/** Stands for an unidentified library entry type; OpcodeAction kind 14 keeps every entry but [ExcludedEntry]. */
open class Entry
