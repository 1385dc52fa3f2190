/*
 * Makes an object with an a method callable as a no-argument Kotlin function.
 */
package unnamed

/** Bridges kotlin's Function0 as the copied code implements and calls it, with invoke named `a`; implementing it also makes a real Function0. */
interface Function0Bridge : Function0<Any?> {
    fun a(): Any?

    override fun invoke(): Any? = a()
}
