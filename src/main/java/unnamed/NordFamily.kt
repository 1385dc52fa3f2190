/*
 * Creates Nord connections from the clavia_nord.json catalog. An entry's fields are merged over
 * the catalog defaults. The family-wide category names and version scales are then split off, and
 * the remaining fields are decoded as the model's NordProfile. The repository gets a NordDevice on
 * a link chosen by the session's type, with a coroutine scope from MiscUtils.observeDataFlow for
 * the entry's id.
 */
package unnamed

import android.content.Context
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

/**
 * The Nord family: its catalog asset lists the models, each entry's fields a [NordProfile]
 * over the catalog's defaults, and [createDevice] builds a [NordPresetRepository] over the raw USB link.
 * The defaults also give the family's category names by id ("categoryNames") and the version scale of
 * each item tag ("versionScales"), which are no part of a profile.
 */
object NordFamily : PresetSource {
    val catalog = FilePresetStore(PresetIndex.serializer(), "clavia_nord.json")

    override fun getId(): String = "nord"

    override fun getCatalogEntries(context: Context): List<CatalogModel> = catalog.load(context).entries

    override fun createDevice(context: Context, request: CatalogModel, client: DeviceSession): InstrumentConnection {
        // With map addition, an entry's own field replaces the default that has the same key.
        val fields = catalog.load(context).defaults + request.fields
        // The family fields are removed first because they are not elements of a NordProfile.
        val model = catalog.format.decodeFromJsonElement(NordProfile.serializer(), JsonObject(fields - FAMILY_FIELDS))
        val names = MapSerializer(String.serializer(), String.serializer())
        // A missing field gives an empty map.
        val categoryNames = fields["categoryNames"]?.let { catalog.format.decodeFromJsonElement(names, it) } ?: emptyMap()
        val scales = MapSerializer(String.serializer(), Int.serializer())
        val versionScales = fields["versionScales"]?.let { catalog.format.decodeFromJsonElement(scales, it) } ?: emptyMap()
        val scope = MiscUtils.observeDataFlow(request.id)
        // A raw USB interface is wrapped in a NordUsbLink. A session that already is a
        // MidiPortHandle is used as it is, and any other session type throws.
        val port = when (client) {
            is UsbInterfaceHandle -> NordUsbLink(client, request.displayName, scope)
            is MidiPortHandle -> client
            else -> throw IllegalStateException("A Nord is reached over USB, not ${client::class.simpleName}.")
        }
        return NordPresetRepository(NordDevice(port, scope, model, request.id), categoryNames, versionScales, PresetDetailBuilder(context))
    }

    private val FAMILY_FIELDS = setOf("categoryNames", "versionScales")
}
