package unnamed

/** Stands for a merged Compose animation lambda (kind 10: SeekableTransitionState's animateInitialState launch block); unidentified. */
class TransitionStep(first: Any?, second: Any?, kind: Byte)
