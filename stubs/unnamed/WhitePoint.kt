package unnamed

/** Stands for Compose ui-graphics' WhitePoint (a, b = x, y; a() = its XYZ). */
class WhitePoint(@JvmField val a: Float, @JvmField val b: Float) {
    fun a(): FloatArray = floatArrayOf(a / b, 1f, (1f - a - b) / b)
}
