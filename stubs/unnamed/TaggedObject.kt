package unnamed

/** Stands for an unidentified library merged-lambda class (the kind picks its body; TaskRunner builds kind 13). */
open class TaggedObject(@JvmField val kind: Byte)
