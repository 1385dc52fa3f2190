package unnamed

/** Bridges kotlin's EmptyList. */
object na0 {
    @JvmField
    val e: List<Any?> = emptyList()
}
