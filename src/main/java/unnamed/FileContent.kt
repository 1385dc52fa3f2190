package unnamed

/** The text of a file the user imported, with its [name]. */
class FileContent(@JvmField val name: String, @JvmField val text: String)
