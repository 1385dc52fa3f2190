package unnamed

/** A file the user imported into the report screen. */
class ImportedFile(@JvmField val content: FileContent)
