package unnamed

/** Stands for Compose foundation's ContentInViewNode as its bring-into-view job reads it: startValue = calculateScrollDelta. */
abstract class SynthBridge {
    abstract fun startValue(spec: TransferSession, size: Long): Float
}
