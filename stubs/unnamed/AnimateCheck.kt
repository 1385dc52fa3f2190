package unnamed

/** Stands for merged Compose-internal lambdas (LambdaDispatcher case 27, AnimationScale); unidentified. */
class AnimateCheck(first: Any?, second: Any?, kind: Byte)
