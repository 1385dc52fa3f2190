package unnamed

/** Stands for the animation settings of Compose foundation's MouseWheelScrollingLogic (SettleAnimationJob passes it on). */
interface AnimationSpec
