/*
 * Every method here always throws UnsupportedOperationException, including the companion's j and
 * those of Config and Props; only the fields hold values, with Config's g field starting false.
 */
package unnamed

/** Stands for Compose UI's SemanticsNode, with the members the accessibility copy reads. */
class SemanticsNode {
    /** Stands for SemanticsConfiguration (e = its properties, g = isMergingSemanticsOfDescendants). */
    class Config {
        @JvmField
        val e: Props = Props()

        @JvmField
        var g: Boolean = false

        fun b(key: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

        fun g(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** Stands for the configuration's property map (g = get, c = contains). */
    class Props {
        fun g(key: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

        fun c(key: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmField
    val c: InternalLayoutNode = InternalLayoutNode()

    @JvmField
    val d: Config = Config()

    @JvmField
    var f: Int = 0

    fun k(): Config = throw UnsupportedOperationException("stand-in for a library internal")

    fun l(): SemanticsNode? = throw UnsupportedOperationException("stand-in for a library internal")

    fun m(): Config = throw UnsupportedOperationException("stand-in for a library internal")

    fun n(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    companion object {
        @JvmStatic
        fun j(kind: Int, node: SemanticsNode): List<Any?> = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
