package unnamed

/** Stands for androidx.collection's EmptyLongArray. */
object EmptyLongArray {
    @JvmField
    val a: LongArray = LongArray(0)
}
