package unnamed

/** A request the connection screen's details panel asks the user to confirm in a dialog; [text] is shown. */
class ConfirmRequest(@JvmField val text: String)
