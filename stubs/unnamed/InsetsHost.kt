package unnamed

/**
 * Stands for foundation-layout's WindowInsetsHolder as its insets listener reads it: consumed = consumes; the two
 * slots are the IME animation source and target; dispatch = update(insets).
 */
class InsetsHost(@JvmField val consumed: Boolean) {
    @JvmField
    val statusBarInsets = Slot()

    @JvmField
    val navigationBarInsets = Slot()

    class Slot {
        var value: Any? = null

        fun set(value: Any?) {
            this.value = value
        }
    }

    companion object {
        /**
         * Does nothing here, unlike WindowInsetsHolder.update, which refreshes the holder's insets
         * values from the given insets.
         */
        @JvmStatic
        fun dispatch(host: InsetsHost, insets: InsetsCompat) {}
    }
}
