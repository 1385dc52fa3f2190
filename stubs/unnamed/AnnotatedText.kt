package unnamed

/** Stands for Compose UI text's AnnotatedString. */
class AnnotatedText(@JvmField val text: String)
