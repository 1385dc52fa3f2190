package unnamed

/** Stands for Compose foundation's maybeCachedBoxMeasurePolicy. */
object BoxPolicies {
    /**
     * This stub throws, while the library function returns a Box measure policy.
     */
    @JvmStatic
    fun cached(alignment: Any?, propagateMinConstraints: Boolean): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
