package unnamed

/** Stands for androidx.compose.animation.core.AnimationVector1D with its internal setter `e(value, index)`. */
class sb(var value: Float) {
    fun e(value: Float, index: Int) {
        this.value = value
    }
}
