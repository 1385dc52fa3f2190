package unnamed

/** Stands for Compose ui-text's LinkAnnotation.Url (a = url). */
class LinkUrl(@JvmField val a: String) : LinkAnnotation()
