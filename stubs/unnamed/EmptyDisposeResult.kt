package unnamed

/** Stands for Compose's merged DisposableEffectResult lambdas with nothing captured. */
class EmptyDisposeResult(kind: Byte)
