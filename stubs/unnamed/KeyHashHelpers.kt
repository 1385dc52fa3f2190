package unnamed

/** Stands for the compositeKeyHash write of a new layout node (Updater.set with SetCompositeKeyHash). */
object KeyHashHelpers {
    /**
     * Always throws here, while the library writes the new node's compositeKeyHash.
     */
    @JvmStatic
    fun applyKeyHash(keyHash: Int, recorder: CompositionRecorder, value: Int, setter: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
