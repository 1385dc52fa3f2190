package unnamed

/** What a Nord reports of one stored program: its place, its [name] and its category id. */
data class NordCell(val bank: Int, val slot: Int, val name: String, val categoryId: Int?)
