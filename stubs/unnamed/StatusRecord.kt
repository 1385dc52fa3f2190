package unnamed

/** Stands for an unidentified library record with a [status] code (OpcodeAction kind 0 tests status 2). */
class StatusRecord(@JvmField val status: Int)
