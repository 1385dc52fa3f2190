package unnamed

/** Stands for the unidentified receiver of ScanCoroutine's frame ticks. */
interface FrameTarget
