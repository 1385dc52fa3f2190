package unnamed

/** Stands for Compose's merged DisposableEffectResult lambdas over one value. */
class DisposeHandle(value: Any?, kind: Byte)
