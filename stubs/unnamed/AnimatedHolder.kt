package unnamed

/** Stands for an unidentified Compose holder of an Animatable (ScanCoroutine kind 1 animates it). */
open class AnimatedHolder(@JvmField val animatable: Any?)
