/*
 * Serves the family with id "pro800", using one FilePresetStore both for the entry list and when a
 * connection is built. createDevice merges the entry's fields over the catalog defaults and
 * decodes the result as InstrumentSettings with the store's format. It then opens the entry's MIDI
 * port in a scope from MiscUtils.observeDataFlow keyed by the entry id, and wraps that port in a
 * ProtocolSession for Pro800Instrument.
 */
package unnamed

import android.content.Context
import kotlinx.serialization.json.JsonObject

/**
 * The Behringer Pro 800 family: its catalog asset lists the model, and [createDevice] builds a
 * [Pro800Instrument] over a [ProtocolSession] on the opened MIDI port. An entry's own fields
 * override the catalog's defaults.
 */
object Pro800Family : PresetSource {
    val catalog = FilePresetStore(PresetIndex.serializer(), "behringer_pro800.json")

    override fun getId(): String = "pro800"

    override fun getCatalogEntries(context: Context): List<CatalogModel> = catalog.load(context).entries

    override fun createDevice(context: Context, request: CatalogModel, client: DeviceSession): InstrumentConnection {
        // Map plus puts the entry's fields last, so a key present in both takes the entry's value.
        val fields = JsonObject(catalog.load(context).defaults + request.fields)
        val settings = catalog.format.decodeFromJsonElement(InstrumentSettings.serializer(), fields)
        val scope = MiscUtils.observeDataFlow(request.id)
        val port = midiPortOf(client, request, scope, "Pro 800")
        val session = ProtocolSession(port, scope, SysExBuffer(4096), 1)
        return Pro800Instrument(session, settings, request.id, request.displayName, PresetDetailBuilder(context))
    }
}
