package unnamed

/** Stands for foundation's drag-to-scroll dispatch target. */
abstract class SessionConfig {
    abstract fun dispatch(source: Int, delta: Long)
}
