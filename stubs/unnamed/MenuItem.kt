package unnamed

/** Stands for a foundation text context-menu item (key, label, icon attribute, click). */
class MenuItem(key: Any?, label: String, iconAttr: Int, onClick: MenuClick)
