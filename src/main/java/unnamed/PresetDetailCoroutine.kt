/*
 * Reads every session value first, then turns them into the rows, subtitle and section of one
 * PresetDetails. The program, if present, is reduced to a ProgramLayout that drives the part rows
 * and selection row. The library item at the entry's slot only decides the subtitle. The mapping
 * decides whether a section exists and what it holds.
 */
package unnamed

/**
 * Builds the detail view of one preset entry: its parts and their selection when the
 * session has a program, the builder's extra rows, and the entry's MIDI address section
 * when the session has a MIDI map.
 */
internal suspend fun InstrumentConnection.presetDetails(
    builder: PresetDetailBuilder,
    entry: PresetInfo,
): PresetDetails {
    val slot = entry.key
    val program = program()
    val layout = if (program == null) {
        null
    } else {
        ProgramLayout(program.assignment(slot), program.names(), program.partCount(), program.style())
    }
    val libraryItem = library()?.items?.getOrNull(slot.slot)
    val hasMidiMap = mapping() != null
    val address = mapping()?.addressOf(slot)
    // The builder's extra rows are fetched before any row is built.
    val extraRows = builder.extraRows(this, entry)

    val strings = builder.strings
    val name = entry.name
    val rows = ArrayList<DetailRow>()
    // Without a program, the only base row is the joined tags, and only when there are tags.
    if (layout == null) {
        if (entry.tags.isNotEmpty()) {
            rows.add(DetailRow(strings.getString(2131427443), entry.tags.joinToString(", ")))
        }
    } else {
        val partCount = layout.count
        val partRows = ArrayList<DetailRow>()
        val fallback = strings.getString(2131427560)
        val assignment = layout.assignment
        // There is one row per counted part, even if the assignment lists fewer; count 3 with two
        // parts gives a third row holding the fallback.
        for (index in 0 until partCount) {
            val part = assignment.parts.getOrNull(index)
            val value = part?.let { layout.names.nameOf(it) } ?: fallback
            // A single part gets an unnumbered label; otherwise labels count from 1.
            val label = if (partCount == 1) {
                strings.getString(2131427440)
            } else {
                strings.getString(2131427441, index + 1)
            }
            partRows.add(DetailRow(label, value))
        }
        when (layout.style) {
            // Without a style, no selection row is added.
            null -> Unit
            // The flag style only tells whether anything is selected.
            SelectionStyle.FLAG -> partRows.add(
                DetailRow(
                    strings.getString(2131427442),
                    strings.getString(if (assignment.selection.isNotEmpty()) 2131427445 else 2131427439),
                ),
            )
            SelectionStyle.LIST -> {
                // Selection ids are sorted before naming, so the order is stable; ids without a
                // name show the fallback.
                val selected = assignment.selection.sorted()
                    .joinToString(", ") { layout.names.nameOf(it) ?: fallback }
                partRows.add(
                    DetailRow(
                        strings.getString(2131427442),
                        if (assignment.selection.isNotEmpty()) {
                            strings.getString(2131427430, selected)
                        } else {
                            strings.getString(2131427439)
                        },
                    ),
                )
            }
        }
        rows.addAll(partRows)
    }
    // Extra rows always come after the part or tag rows.
    rows.addAll(extraRows)

    // The title is the creator, falling back to the name; the subtitle is changed only for an
    // edited library item.
    val subtitle = if (libraryItem != null && libraryItem.edited) strings.getString(2131427444, name) else name
    return PresetDetails(
        entry.creator ?: name,
        subtitle,
        rows,
        if (hasMidiMap) {
            if (address == null) {
                // With a map but no address for this slot, the section has no rows and only its
                // message.
                DetailSection(emptyList(), strings.getString(2131427438))
            } else {
                DetailSection(
                    listOf(
                        SectionRow(strings.getString(2131427434), strings.getString(2131427431, 0), address.bankMsb),
                        SectionRow(strings.getString(2131427433), strings.getString(2131427431, 32), address.bankLsb),
                        SectionRow(strings.getString(2131427437), strings.getString(2131427436), address.program),
                    ),
                    strings.getString(2131427435),
                )
            }
        } else {
            // Without a MIDI map there is no section at all.
            null
        },
    )
}
