/*
 * Lists the Subsequent 37 in the app's catalog and assembles a connected instrument from a catalog
 * entry. The steps run in order: merge the JSON fields, decode the config, open a MIDI port in a
 * scope tied to the entry id, wrap the port in a protocol session and build the instrument.
 * initPreset supplies the blank preset that instrument is given.
 */
package unnamed

import android.content.Context
import kotlinx.serialization.json.JsonObject

/**
 * The Moog Subsequent 37 family: its catalog asset lists the model, and [createDevice] builds a
 * [Subsequent37Instrument] over a [ProtocolSession] on the opened MIDI port. An entry's own
 * fields override the catalog's defaults.
 */
object Subsequent37Family : PresetSource {
    val catalog = FilePresetStore(PresetIndex.serializer(), "moog_subsequent37.json")

    override fun getId(): String = "subsequent37"

    override fun getCatalogEntries(context: Context): List<CatalogModel> = catalog.load(context).entries

    override fun createDevice(context: Context, request: CatalogModel, client: DeviceSession): InstrumentConnection {
        val fields = JsonObject(catalog.load(context).defaults + request.fields)
        val config = catalog.format.decodeFromJsonElement(Subsequent37Config.serializer(), fields)
        val scope = MiscUtils.observeDataFlow(request.id)
        val port = midiPortOf(client, request, scope, "Subsequent 37")
        // The bulk dump of all presets is one message of 203 800 bytes.
        val session = ProtocolSession(port, scope, SysExBuffer(262144), 1)
        return Subsequent37Instrument(session, config, initPreset(), request.id, request.displayName, PresetDetailBuilder(context))
    }

    /** The preset the unit's Initialize makes, as deleting a preset writes it: named Init Preset, no category. */
    fun initPreset(): PresetBytes {
        // The name is copied from offset 0, and every byte after it stays zero until byte 50 is
        // set.
        val bytes = ByteArray(488)
        "Init Preset".padEnd(PresetBytes.NAME_LENGTH).toByteArray(Charsets.US_ASCII).copyInto(bytes)
        // 119 is also what setCategories writes for an empty selection, so the category editor
        // reads this preset back with no category.
        bytes[50] = 119
        return PresetBytes(ProgramCodec.withChecksum(bytes))
    }
}
