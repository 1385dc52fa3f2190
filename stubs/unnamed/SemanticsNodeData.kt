package unnamed

/** Stands for Compose UI's SemanticsNode (config = its SemanticsConfiguration). */
abstract class SemanticsNodeData {
    /** Stands for SemanticsConfiguration (getOrNull). */
    interface Config {
        fun getOrNull(key: Any?): Any?
    }

    abstract val config: Config
}
