package unnamed

/** Bridges kotlin.Unit. */
typealias tx2 = Unit

/** Unit.INSTANCE as the copied code reads it (`tx2.a`). */
val Unit.a: Unit get() = Unit
