package unnamed

/** What the details of one preset show: a title, a subtitle, rows, and the MIDI address section if the instrument has a MIDI map. */
data class PresetDetails(
    val title: String,
    val subtitle: String,
    val rows: List<DetailRow>,
    val section: DetailSection?,
)
