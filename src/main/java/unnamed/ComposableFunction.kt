/*
 * A three-argument function type whose two entry points default to each other. A class that
 * overrides neither recurses until the stack overflows.
 */
package unnamed

/**
 * Bridges kotlin's Function3 as the copied Java names it: some implement it as `content`, others as `invoke`.
 * Each default calls the other, so an implementation overrides exactly one of the two.
 */
interface ComposableFunction : (Any?, Any?, Any?) -> Any? {
    fun content(p1: Any?, p2: Any?, p3: Any?): Any? = invoke(p1, p2, p3)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = content(p1, p2, p3)
}
