package unnamed

/** Bridges kotlin.Unit (a = the Unit value, as the copied Kotlin reads it). */
typealias tx2 = Unit

val Unit.a: Unit get() = Unit
