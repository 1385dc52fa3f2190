package unnamed

/** Stands for Compose's merged DisposableEffectResult lambdas over two values. */
class DisposeCallback(first: Any?, second: Any?, kind: Byte)
