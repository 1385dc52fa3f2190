package unnamed

/** The parts of one preset, their names, how many there are, and how their selection is shown (none when null). */
data class ProgramLayout(
    val assignment: InstrumentConnection.Program.Assignment,
    val names: InstrumentConnection.Program.Names,
    val count: Int,
    val style: SelectionStyle?,
)
