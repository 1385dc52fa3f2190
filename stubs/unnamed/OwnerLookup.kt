package unnamed

/** Stands for Compose UI's requireOwner (a = the owner of a LayoutNode). */
object OwnerLookup {
    @JvmStatic
    fun a(node: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
