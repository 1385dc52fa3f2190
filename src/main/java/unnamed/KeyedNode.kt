/*
 * A coroutine context element whose standard operations are routed to abstract methods the
 * implementor fills in. Key lookups are narrowed to NodeKey.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Bridges Kotlin's CoroutineContext.Element under the copied names: combine = plus, withKey = get,
 * accept = fold, find = minusKey.
 */
interface KeyedNode : CoroutineContext.Element {
    override val key: NodeKey

    fun combine(context: CoroutineContext): CoroutineContext

    fun withKey(key: NodeKey): KeyedNode?

    fun accept(operation: Function2<Any?, Any?, Any?>, initial: Any?): Any?

    fun find(key: NodeKey): CoroutineContext

    override fun plus(context: CoroutineContext): CoroutineContext = combine(context)

    /**
     * Only a NodeKey can match; any other key type returns null without calling withKey.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (key is NodeKey) withKey(key) as E? else null

    /**
     * Wraps operation in an untyped Function2 so accept can fold without generics; the casts
     * restore R and Element on each step.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        accept(object : Function2<Any?, Any?, Any?> {
            override fun invoke(acc: Any?, element: Any?): Any? = operation(acc as R, element as CoroutineContext.Element)
        }, initial) as R

    /**
     * Removing a key that is not a NodeKey leaves the context unchanged and returns this element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key is NodeKey) find(key) else this

    /** CoroutineContext's own plus for this element. */
    fun plusContext(context: CoroutineContext): CoroutineContext = super.plus(context)
}
