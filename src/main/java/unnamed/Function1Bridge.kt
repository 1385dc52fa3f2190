/*
 * Routes one-argument invoke calls to j, so implementers only supply j.
 */
package unnamed

/** Bridges kotlin's Function1: the copied code calls invoke j; implementing Function1Bridge also makes a real Function1. */
interface Function1Bridge : Function1<Any?, Any?> {
    fun j(p: Any?): Any?

    override fun invoke(p: Any?): Any? = j(p)
}
