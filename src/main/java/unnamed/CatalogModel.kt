package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One catalog model. Models of one [family] are variants told apart by [modelName]; [fields]
 * holds the settings the model's driver reads.
 */
@Serializable
data class CatalogModel(
    @JvmField val id: String,
    @JvmField val brand: String,
    @JvmField val displayName: String,
    @JvmField val descriptor: PortDescriptor,
    @JvmField val family: String? = null,
    @JvmField val modelName: String? = null,
    @JvmField val fields: JsonObject = JsonObject(emptyMap()),
)
