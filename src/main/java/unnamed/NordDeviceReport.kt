/*
 * Gathers a read-only diagnostic snapshot of a connected Nord and serializes it as JSON. Each
 * phase runs as a named TimedSteps step, whose timings go into both the JSON and the result, and
 * every instrument access runs through repository.act. Program records are read bank by bank
 * first. They are then grouped by the category id at record offset 4. Storage areas are measured
 * last. Layout figures are included only when the layout was derived for the "unknown" model.
 */
package unnamed

import java.util.Locale

/**
 * The Nord's device report: a [DeviceProbe] of the unit (identity reply, commands, category catalogue
 * with the programs filed under each and their content ids, a derived layout and the storage
 * calibration), shared as JSON through DeviceProbe's serializer.
 */
class NordDeviceReport(private val repository: NordPresetRepository) : Diagnostic {
    override val deviceName: String
        get() = "clavia_nord"

    override val description: String
        get() = "Reads the Nord's identity, its program list (names, categories and content ids) and its storage " +
            "figures and shares them as JSON. Nothing is written to the instrument."

    override suspend fun run(progress: ((String) -> Unit)?): DiagnosticResult {
        val device = repository.instrument
        val model = device.model
        val steps = TimedSteps()
        progress?.invoke("Reading device identity...")
        val identity = steps.step("identity", null) {
            repository.act("read the identity", "reading the identity") {
                hex(device.sendCommand(DeviceCommand.IDENTIFY, ByteArray(0)).payload)
            }
        } as String?
        progress?.invoke("Reading programs...")
        val records = LinkedHashMap<String, List<ByteArray>>()
        // The bank number passed to readItems is the group's position in the layout, starting at
        // 0.
        for ((bank, group) in repository.bankLayout().groups.withIndex()) {
            steps.step("bank ${group.name}", null) {
                records[group.name] = repository.act("list presets", "listing presets") { device.readItems(bank) }
            }
        }
        val catalog = repository.categoryCatalog
        // Without a catalog the category list is empty, so the loop below never runs.
        val categories = catalog?.tree?.nodes?.map { it.name } ?: emptyList()
        // Per category: the names of the programs filed under it, and their content ids.
        val children = LinkedHashMap<String, List<String>>()
        val childHex = LinkedHashMap<String, String>()
        for ((index, name) in categories.withIndex()) {
            // catalog is non-null here, because categories is non-empty only when catalog is.
            val id = catalog!!.ids[index]
            // In an item record, offset 4 holds the category id and offset 0 the content id,
            // following the header layout that NordDevice reads.
            val filed = records.values.flatten().filter { u32At(4, it) == id }
            children[name] = filed.map { StorageReader.recordName(it) }
            childHex[name] = filed.joinToString(" ") { "%08X".format(Locale.ROOT, u32At(0, it)) }
        }
        progress?.invoke("Measuring storage...")
        val areas = ArrayList<String>()
        steps.step("storage", null) {
            val results = repository.act("measure storage", "measuring storage") {
                // A failure in one storage area is recorded in the timings under "storage <area>"
                // with its message.
                CommonUtils.calibrateAll(NordStorageReader(device), null) { area, e -> steps.timings["storage $area"] = e.message ?: "" }
            }
            results.forEach { areas.add(it.names.joinToString(", ") + ": " + it.message) }
        }
        val derived = model.id == "unknown"
        val probe = DeviceProbe(
            steps.timings,
            device.firmwareDescriptor,
            "%04X".format(Locale.ROOT, model.vendorId),
            "%04X".format(Locale.ROOT, model.productId),
            model.displayName,
            DeviceCommand.entries.associateTo(LinkedHashMap()) { it.name to "%02X".format(Locale.ROOT, it.subOp) },
            identity ?: "",
            categories,
            catalog?.ids?.joinToString(" ") { "%02X".format(Locale.ROOT, it) } ?: "",
            null,
            children,
            childHex,
            if (derived) model.maxBankLetter.code - 64 else null,
            if (derived) model.maxGroup * model.slotsPerGroup else null,
            areas,
        )
        return DiagnosticResult(ReportJson.a.encodeToString(DeviceProbe.Companion.serializer(), probe), steps.timings)
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString(" ") { "%02X".format(Locale.ROOT, it) }
}
