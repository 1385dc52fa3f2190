package unnamed

/** Stands for a foundation text context-menu item group. */
enum class MenuItemGroup { Autofill }
