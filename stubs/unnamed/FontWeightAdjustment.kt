package unnamed

/** Stands for Compose ui-text's font-weight-adjustment helper (API 31+). */
object FontWeightAdjustment {
    /** Stands for the helper object. */
    class Helper {
        fun a(context: android.content.Context): Int = context.resources.configuration.fontWeightAdjustment
    }

    @JvmField
    val a = Helper()
}
