package unnamed

/** Stands for Compose ui-graphics' Adaptation (c = Bradford; b = its matrix). */
class ColorAdaptation(@JvmField val b: FloatArray) {
    companion object {
        @JvmField
        val c = ColorAdaptation(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f))
    }
}
