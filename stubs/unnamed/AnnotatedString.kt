package unnamed

/** Stands for Compose ui-text's AnnotatedString (f = text, e = annotations, g = span styles). */
class AnnotatedString(@JvmField val f: String) {
    @JvmField
    var e: List<Any?>? = null

    @JvmField
    var g: List<Any?>? = null
}
