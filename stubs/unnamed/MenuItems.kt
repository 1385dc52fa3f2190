package unnamed

/** Stands for the item list of foundation's text context-menu builder. */
abstract class MenuItems {
    abstract fun add(item: MenuItem): Boolean
}
