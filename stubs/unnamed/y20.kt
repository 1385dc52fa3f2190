package unnamed

/** Stands for Compose UI's DelegatingNode (t = delegate head). */
open class y20 : c81() {
    @JvmField
    var t: c81? = null
}
