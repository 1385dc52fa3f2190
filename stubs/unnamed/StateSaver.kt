package unnamed

/** Stands for Compose's Saver (save/restore) as AndroidStateHelper implements it, without the SaverScope receiver. */
interface StateSaver {
    fun save(d: SaveContext, o: Any?): Any?

    fun restore(o: Any?): Any?
}
