package unnamed

/** Stands for Compose ui-text's TextFieldValue (a = text, b = selection). */
class TextFieldValue(text: AnnotatedString, selection: Long, composition: Any?) {
    @JvmField
    val a: AnnotatedString = text

    /**
     * Stored as given, while Compose's TextFieldValue constrains the selection to the text length
     * and keeps the composition this stub drops.
     */
    @JvmField
    val b: Long = selection
}
