package unnamed

/** Stands for androidx.collection's EmptyLongArray. */
object e41 {
    @JvmField
    val a: LongArray = LongArray(0)
}
