package unnamed

/** Stands for an unidentified Compose merged-lambda class (kind picks its body; RangeQueue builds kind 19). */
open class HeadNode(@JvmField val kind: Byte)
