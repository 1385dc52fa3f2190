package unnamed

/** Stands for Compose ui-text's UrlAnnotation (a = url). */
class oy2(@JvmField val a: String)
