package unnamed

/** Stands for Kotlinx.coroutines' ScopeCoroutine (coroutineScope's coroutine). */
class ScopeCoroutine(@JvmField val a: Any?, @JvmField val b: Any?)
