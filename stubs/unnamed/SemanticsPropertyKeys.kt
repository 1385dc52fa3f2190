/*
 * Except scrollRange and enabledKey, which hold real Compose keys, each key is a bare object, not
 * a named SemanticsPropertyKey.
 */
package unnamed

/** Stands for Compose UI's SemanticsProperties keys (the one-letter fields are those the accessibility copy reads). */
object SemanticsPropertyKeys {
    @JvmField val a: Any = Any()
    @JvmField val c: Any = Any()
    @JvmField val d: Any = Any()
    @JvmField val e: Any = Any()
    @JvmField val f: Any = Any()
    @JvmField val h: Any = Any()
    @JvmField val i: Any = Any()
    @JvmField val k: Any = Any()
    @JvmField val l: Any = Any()
    @JvmField val o: Any = Any()
    @JvmField val v: Any = Any()
    @JvmField val w: Any = Any()
    @JvmField val z: Any = Any()
    @JvmField val A: Any = Any()
    @JvmField val C: Any = Any()
    @JvmField val G: Any = Any()
    @JvmField val K: Any = Any()
    @JvmField val L: Any = Any()
    @JvmField val N: Any = Any()
    @JvmField val O: Any = Any()
    @JvmField val Q: Any = Any()
    @JvmField val R: Any = Any()
    @JvmField val S: Any = Any()

    /** VerticalScrollAxisRange (real Compose). */
    val scrollRange: Any = androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange

    /** Two unidentified Unit-valued semantics keys OpcodeAction sets (kinds 9 and 11). */
    @JvmField
    val flagKey = Any()

    @JvmField
    val markerKey = Any()

    /** Selected (real Compose), as ToggleOptions reads it. */
    @JvmField
    val enabledKey: Any? = androidx.compose.ui.semantics.SemanticsProperties.Selected
}
