package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A family's catalog asset: its models, and the [defaults] that each entry's own fields are merged
 * over.
 */
@Serializable
class PresetIndex(
    @JvmField val entries: List<CatalogModel>,
    @JvmField val defaults: JsonObject = JsonObject(emptyMap()),
)
