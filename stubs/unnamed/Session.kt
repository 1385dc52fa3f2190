package unnamed

/**
 * Stands for an unidentified library session (guess: a text-input session, as MultiCaptureLambda case 0 starts it):
 * release, whether it is active, its key (one of the R8-merged TaggedHolder kinds), its two callbacks and the handle
 * it was started under.
 */
abstract class Session {
    @JvmField var tag: TaggedHolder? = null
    @JvmField var primaryTransform: Transform? = null
    @JvmField var secondaryTransform: Transform? = null
    @JvmField var handle: ScopeHandle? = null

    abstract fun release()

    abstract fun isActive(): Boolean
}
