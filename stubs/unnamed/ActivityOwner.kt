package unnamed

/** Stands for the closeable owner of AndroidStateHelper kind 0 (library identity unknown). */
interface ActivityOwner {
    fun close()
}
