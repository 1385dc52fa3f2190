package unnamed

/** Stands for Compose's DisposableEffectScope. */
class EffectScope
