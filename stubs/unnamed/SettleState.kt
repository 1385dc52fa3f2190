package unnamed

/**
 * Stands for a Compose animation state as AnimationCoroutine reads it (spec) and Compose foundation's
 * MouseWheelScrollDelta as SettleAnimationJob reads it (bypassRamp = shouldApplyImmediately).
 */
open class SettleState(@JvmField val spec: SettleSpec?, @JvmField val bypassRamp: Boolean) {
    constructor(bypassRamp: Boolean) : this(null, bypassRamp)
}
