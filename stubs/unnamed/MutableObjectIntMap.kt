package unnamed

/** Stands for androidx.collection's MutableObjectIntMap (a = clear, d = findKeyIndex, c = values, g = set). */
class MutableObjectIntMap {
    @JvmField
    var c: IntArray = IntArray(0)

    fun a() {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    fun d(key: Any?): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun g(value: Int, key: Any?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
