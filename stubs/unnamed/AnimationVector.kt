package unnamed

/** Stands for Compose animation's AnimationVector (sealed there): a = get, b = size, c = newVector, d = reset, e = set. */
abstract class AnimationVector {
    abstract fun a(index: Int): Float

    abstract fun b(): Int

    abstract fun c(): AnimationVector

    abstract fun d()

    abstract fun e(value: Float, index: Int)
}
