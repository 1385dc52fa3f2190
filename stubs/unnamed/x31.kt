package unnamed

/** Stands for Compose foundation's LongPressResult.Success (a = the instance). */
class x31 private constructor() {
    companion object {
        @JvmField val a: x31 = x31()
    }
}
