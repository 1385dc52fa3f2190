/*
 * Decodes a bundled JSON asset into T on the first load and returns the same object afterwards.
 */
package unnamed

import android.content.Context
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A JSON asset decoded with [serializer]. The asset is read once; later loads return the decoded
 * value.
 */
class FilePresetStore<T : Any>(private val serializer: KSerializer<T>, private val assetName: String) {
    /** The JSON format the asset is read with; families decode their entries' fields with it too. */
    @JvmField
    val format: Json = Json

    @Volatile
    private var loaded: T? = null

    fun load(context: Context): T {
        // The cached value returns at once. Nothing is cached when the read or the decode throws,
        // so the next load tries again.
        loaded?.let { return it }
        val text = context.assets.open(assetName).use { it.readBytes().toString(Charsets.UTF_8) }
        val value = try {
            format.decodeFromString(serializer, text)
        } catch (e: IllegalArgumentException) {
            throw IllegalStateException("The bundled $assetName could not be read: ${e.message}", e)
        }
        loaded = value
        return value
    }
}
