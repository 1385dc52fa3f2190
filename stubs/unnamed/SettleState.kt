package unnamed

/**
 * Stands for a Compose animation state as AnimationCoroutine reads it (spec) and Compose foundation's
 * MouseWheelScrollDelta as SettleAnimationJob reads it (bypassRamp = shouldApplyImmediately).
 */
open class SettleState(@JvmField val bypassRamp: Boolean) {
    lateinit var spec: SettleSpec

    constructor(spec: SettleSpec, bypassRamp: Boolean) : this(bypassRamp) {
        this.spec = spec
    }
}
