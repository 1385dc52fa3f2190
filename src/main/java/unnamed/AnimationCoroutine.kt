package unnamed

/** Runs [AnimationRunner.animate] with the spec of [holder] and [progress]. */
suspend fun animate(holder: SettleState, progress: Float) {
    // Only the spec's target, curve and bounds are passed on.
    AnimationRunner.animate(holder.spec.target, progress, holder.spec.curve, holder.spec.bounds)
}
