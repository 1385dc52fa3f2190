package unnamed

/** Stands for Compose UI's SemanticsProperties (each field a key). */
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
}
