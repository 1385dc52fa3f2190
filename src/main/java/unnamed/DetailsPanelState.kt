package unnamed

/**
 * The state of the connection screen's details panel ([ff.detailsPanelState]): [pendingText] a pending text that disables the panel's
 * buttons, [note] a note shown under them, [request] gives the request the panel's dialog confirms ([ConfirmRequest]), or null.
 */
class DetailsPanelState(@JvmField val pendingText: String?, @JvmField val note: String?, @JvmField val request: Function0Bridge)
