package unnamed

/** Stands for Compose UI's PointerEvent (a = changes, c = classification). */
class ot1(@JvmField val a: List<Any?>, @JvmField val c: Int)
