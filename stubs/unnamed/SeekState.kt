package unnamed

/** Stands for kotlin.jvm.internal.Ref.FloatRef as the copied scroll-animation code uses it (value = element). */
class SeekState {
    @JvmField var value: Float = 0f
}
