package unnamed

/** Stands for a holder of one value as the copied code reads it (a State's value, or a Ref's element). */
open class ValueHolder(@JvmField var value: Any? = null)
