package unnamed

/** Stands for androidx.collection ScatterMapKt (EMPTY_GROUP = the metadata of an empty map). */
object ScatterMapDefaults {
    @JvmField val EMPTY_GROUP: LongArray = longArrayOf(-9187201950435737345L, -1L)
}
