package unnamed

/** Stands for the unidentified library entry kind OpcodeAction kind 14 leaves out. */
open class ExcludedEntry : Entry()
