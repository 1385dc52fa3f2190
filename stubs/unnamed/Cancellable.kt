package unnamed

/** Stands for a library interface with one cancel() (its identity is unknown); AndroidStateHelper kind 0 implements it. */
interface Cancellable {
    fun cancel()
}
