package unnamed

/** Stands for kotlinx.coroutines' DisposeOnCompletion handler (disposes [handle] when the job completes). */
class DisposeOnFinish(@JvmField val handle: Any?)
