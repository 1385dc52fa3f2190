package unnamed

/** Stands for the unidentified library session ResultSuspendLambda.marking runs a block on (state.flag is an AtomicBoolean). */
open class FileSession(@JvmField val state: State) {
    class State(@JvmField val flag: Any?)
}
