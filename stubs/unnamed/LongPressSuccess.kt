package unnamed

/** Stands for Compose foundation's LongPressResult.Success (a = the instance). */
class LongPressSuccess private constructor() {
    companion object {
        @JvmField val a: LongPressSuccess = LongPressSuccess()
    }
}
