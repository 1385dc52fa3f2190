package unnamed

/** Stands for a Compose animation state: spec (AnimationCoroutine) and bypassRamp (MouseWheelScrollDelta.shouldApplyImmediately); unidentified. */
class SettleState(val spec: SettleSpec, val bypassRamp: Boolean)
