package unnamed

/** Stands for Compose ui-text's LinkAnnotation.Url (a = url). */
class b21(@JvmField val a: String) : c21()
