package unnamed

/** Stands for Compose foundation's LongPressResult.Canceled (a = the instance). */
class v31 private constructor() {
    companion object {
        @JvmField val a: v31 = v31()
    }
}
