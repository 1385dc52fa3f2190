package unnamed

/** Stands for a bag of Compose helpers (C = SemanticsConfiguration.getOrNull). */
object he1 {
    @JvmStatic
    fun C(config: vc2.Config, key: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
