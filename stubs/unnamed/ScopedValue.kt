package unnamed

/** Stands for Compose animation's VectorizedAnimationSpec (the vectorized spec UpdatableAnimationState keeps). */
interface ScopedValue
