package unnamed

/** Stands for Compose ui-text's AnnotatedString.Range (a = item, b = start, c = end). */
class AnnotatedStringRange(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Int) {
    constructor(start: Int, end: Int, item: Any?) : this(item, start, end)
}
