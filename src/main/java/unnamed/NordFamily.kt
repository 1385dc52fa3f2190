package unnamed

import android.content.Context
import kotlinx.serialization.json.JsonObject

/**
 * The Nord family: its catalog asset lists the models, each entry's fields a [NordModel] profile
 * over the catalog's defaults, and [createDevice] builds a [NordPresetRepository] over the raw USB link.
 */
object NordFamily : PresetSource {
    val catalog = FilePresetStore(PresetIndex.serializer(), "clavia_nord.json")

    override fun getId(): String = "nord"

    override fun getCatalogEntries(context: Context): List<LoadRequest> = catalog.load(context).entries

    override fun createDevice(context: Context, request: LoadRequest, client: PresetCallback): InstrumentConnection {
        val fields = JsonObject(catalog.load(context).defaults + request.fields)
        val model = catalog.format.decodeFromJsonElement(NordModel.serializer(), fields)
        val scope = MiscUtils.observeDataFlow(request.id)
        val port = when (client) {
            is UsbInterfaceHandle -> NordUsbLink(client, request.displayName, scope)
            is MidiPortHandle -> client
            else -> throw IllegalStateException("A Nord is reached over USB, not ${client::class.simpleName}.")
        }
        return NordPresetRepository(NordDevice(port, scope, model, request.id))
    }
}
