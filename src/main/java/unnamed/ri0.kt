package unnamed

/** Bridges kotlin's Function1: the copied code calls invoke j; implementing ri0 also makes a real Function1. */
interface ri0 : Function1<Any?, Any?> {
    fun j(p: Any?): Any?

    override fun invoke(p: Any?): Any? = j(p)
}
