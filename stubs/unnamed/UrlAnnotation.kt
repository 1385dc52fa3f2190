package unnamed

/** Stands for Compose ui-text's UrlAnnotation (a = url). */
class UrlAnnotation(@JvmField val a: String)
