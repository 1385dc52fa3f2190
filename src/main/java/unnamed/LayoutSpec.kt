package unnamed

/**
 * A named item of the preset lists (StorageItem in DataFetchContinuation): the list rows label it by [name], e.g.
 * "12 items in <name>".
 */
class LayoutSpec(@JvmField val name: String)
