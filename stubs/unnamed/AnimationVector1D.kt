package unnamed

/** Stands for androidx.compose.animation.core.AnimationVector1D with its internal setter `e(value, index)`. */
class AnimationVector1D(var value: Float) {
    /**
     * This stub writes for any index, while the library's AnimationVector1D sets value only for
     * index 0.
     */
    fun e(value: Float, index: Int) {
        this.value = value
    }
}
