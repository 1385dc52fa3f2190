package unnamed

/** Stands for the click lambda of a foundation text context-menu item. */
class MenuClick(action: Any?, then: Any?, kind: Byte)
