package unnamed

/** Stands for a bag of Compose UI helpers (p = PointerId equals, C = the view for a virtual id). */
object PointerHelpers {
    @JvmStatic
    fun p(id: Long, other: Long): Boolean = id == other

    @JvmStatic
    fun C(handler: Any?, id: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    /** startUndispatchedOrReturn of a scope coroutine */
    @JvmStatic
    fun G(coroutine: Any?, receiverIsScope: Boolean, receiver: Any?, block: Function2Bridge): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
