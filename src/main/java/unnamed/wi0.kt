package unnamed

/** Bridges kotlin's Function3: the copied code implements invoke as `f`; implementing wi0 also makes a real Function3. */
interface wi0 : Function3<Any?, Any?, Any?, Any?> {
    fun f(p1: Any?, p2: Any?, p3: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = f(p1, p2, p3)
}
