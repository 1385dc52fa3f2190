package unnamed

/** Stands for an unidentified library base class built from an TypedEntrySource (TypedEntry extends it). */
open class TypedEntryBase(@JvmField val source: TypedEntrySource)
