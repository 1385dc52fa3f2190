package unnamed

/** Stands for Compose's DisposableEffectScope, the argument of an effect lambda. */
interface Input
