package unnamed

/** Stands for foundation's text context-menu builder. */
abstract class MenuBuilder {
    @JvmField var items: MenuItems? = null

    abstract fun addDivider()
}
