package unnamed

/** Stands for foundation's text context-menu item keys. */
object MenuKeys {
    @JvmField val copy: Any = Any()
    @JvmField val selectAll: Any = Any()
}
