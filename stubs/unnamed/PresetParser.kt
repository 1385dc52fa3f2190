package unnamed

import android.content.Context

/**
 * Stands for androidx.core's package-private FontRequestWorker.getFontSync (fetches a downloadable
 * font through a font provider), which PresetLoadTask calls. No font provider answers under the
 * host, so it reports FontsContractCompat's FAIL_REASON_PROVIDER_NOT_FOUND.
 */
object PresetParser {
    @JvmStatic
    fun parse(cacheId: String, context: Context, requests: ArrayList<*>): Any = LoadError(-1)
}
