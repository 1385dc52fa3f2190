package unnamed

/** Stands for a bag of Compose UI node helpers (R = requireCoordinator, L = pop from a MutableVector). */
object he {
    @JvmStatic
    fun R(node: Any?, kind: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun L(stack: sd1?): c81? = throw UnsupportedOperationException("stand-in for a library internal")
}
