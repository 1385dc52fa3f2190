/*
 * Keys are bare objects and GET_TEXT_LAYOUT is null, where Compose's are named
 * SemanticsPropertyKeys.
 */
package unnamed

/** Stands for Compose UI's SemanticsActions keys (the one-letter fields are those the accessibility copy reads). */
object SemanticsActions {
    @JvmField val GET_TEXT_LAYOUT: Any? = null
    @JvmField val a: Any = Any()
    @JvmField val b: Any = Any()
    @JvmField val c: Any = Any()
    @JvmField val d: Any = Any()
    @JvmField val i: Any = Any()
    @JvmField val j: Any = Any()
    @JvmField val k: Any = Any()
    @JvmField val p: Any = Any()
    @JvmField val q: Any = Any()
    @JvmField val r: Any = Any()
    @JvmField val s: Any = Any()
    @JvmField val t: Any = Any()
    @JvmField val u: Any = Any()
    @JvmField val v: Any = Any()
    @JvmField val x: Any = Any()
}
