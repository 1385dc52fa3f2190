package unnamed

/** Stands for androidx.core's Insets (a, b, c, d = left, top, right, bottom; b(...) = of). */
class CoreInsets(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    companion object {
        @JvmStatic
        fun b(left: Int, top: Int, right: Int, bottom: Int): CoreInsets = CoreInsets(left, top, right, bottom)
    }
}
