package unnamed

/** Stands for androidx.collection's MutableScatterSet/linked set internals (b = elements, c = links, e = head). */
class LinkedScatterSetInternals {
    @JvmField
    var b: Array<Any?> = arrayOf()

    @JvmField
    var c: LongArray = LongArray(0)

    @JvmField
    var e: Int = Int.MAX_VALUE
}
