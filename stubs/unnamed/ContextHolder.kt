package unnamed

/** Stands for Compose animation's AnimationSpec<Float> as UpdatableAnimationState reads it (lookup = vectorize(converter)). */
interface ContextHolder {
    fun lookup(converter: Any?): ScopedValue
}
