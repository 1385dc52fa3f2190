package unnamed

import kotlin.coroutines.Continuation

/** Stands for a merged DataStore lambda (kind 3: the storage read that RetryCoroutine2 hands to the storage connection). */
class StoreUpdate(@JvmField val kind: Int, @JvmField val completion: Continuation<Any?>?)
