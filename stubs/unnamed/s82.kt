package unnamed

/** Stands for Kotlinx.coroutines' ScopeCoroutine (coroutineScope's coroutine). */
class s82(@JvmField val a: Any?, @JvmField val b: Any?)
