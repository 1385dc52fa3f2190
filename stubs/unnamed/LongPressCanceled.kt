package unnamed

/** Stands for Compose foundation's LongPressResult.Canceled (a = the instance). */
class LongPressCanceled private constructor() {
    companion object {
        @JvmField val a: LongPressCanceled = LongPressCanceled()
    }
}
