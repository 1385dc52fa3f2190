package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One catalog model. Models of one [family] are variants told apart by [modelName]; [fields]
 * holds the settings the model's driver reads.
 */
@Serializable
data class LoadRequest(
    val id: String,
    val brand: String,
    val displayName: String,
    val descriptor: PortDescriptor,
    val family: String? = null,
    val modelName: String? = null,
    val fields: JsonObject = JsonObject(emptyMap()),
)
