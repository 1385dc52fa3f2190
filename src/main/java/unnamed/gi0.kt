package unnamed

/** Bridges kotlin's Function0: the copied code calls invoke `a`; implementing gi0 also makes a real Function0. */
interface gi0 : Function0<Any?> {
    fun a(): Any?

    override fun invoke(): Any? = a()
}
