/*
 * Routes two-argument invoke calls to g, so implementers supply only g and still work as Kotlin
 * functions.
 */
package unnamed

/** Bridges kotlin's Function2: the copied code calls invoke g; implementing Function2Bridge also makes a real Function2. */
interface Function2Bridge : Function2<Any?, Any?, Any?> {
    fun g(p1: Any?, p2: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = g(p1, p2)
}
