package unnamed

/** Stands for Compose ui-graphics' Rgb colour space (a name, d white point, i toXYZ matrix, h/k/n/e/f/g primaries, transfer functions and range). */
class RgbColorSpace(
    @JvmField val a: String,
    @JvmField val h: Any?,
    @JvmField val d: WhitePoint,
    @JvmField val i: FloatArray,
    @JvmField val k: Any?,
    @JvmField val n: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    id: Int,
) : ComposeColorSpace()
