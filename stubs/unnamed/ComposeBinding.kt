package unnamed

/** Stands for a Compose-internal callback (UpdatableAnimationState's beforeFrame); unidentified. */
interface ComposeBinding
