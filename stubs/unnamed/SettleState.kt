package unnamed

/** Stands for Compose foundation's MouseWheelScrollDelta as SettleAnimationJob reads it (bypassRamp = shouldApplyImmediately). */
open class SettleState(@JvmField val bypassRamp: Boolean)
