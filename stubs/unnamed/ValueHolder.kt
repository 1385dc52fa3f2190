package unnamed

/**
 * Stands for a holder of one value as the copied code reads it (a State's value, or a Ref's element), and an
 * unidentified library holder of an animation value (InitialValueProvider kind 2: init).
 */
open class ValueHolder(@JvmField var value: Any? = null) {
    val init: Any?
        get() = value
}
