/*
 * Routes three-argument invoke calls to f, so implementers supply only f and still work as Kotlin
 * functions.
 */
package unnamed

/** Bridges kotlin's Function3: the copied code implements invoke as `f`; implementing Function3Bridge also makes a real Function3. */
interface Function3Bridge : Function3<Any?, Any?, Any?, Any?> {
    fun f(p1: Any?, p2: Any?, p3: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = f(p1, p2, p3)
}
