package unnamed

/** Stands for kotlinx.coroutines' completion handler node wrapping a lambda. */
class CompletionWrapper(handler: Any?)
