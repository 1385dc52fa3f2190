package unnamed

/** Stands for Compose foundation's TextContextMenuSession (close = dismiss the menu). */
interface CloseableScope {
    fun close()
}
