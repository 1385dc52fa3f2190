package unnamed

/** Stands for emoji2's UnprecomputeTextOnModificationSpannable. */
class UnprecomputeTextSpannable(text: CharSequence) {
    fun setSpan(span: Any?, start: Int, end: Int, flags: Int) {
        // Always throws in this stub, unlike emoji2's spannable, which unprecomputes its text and
        // then sets the span.
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
