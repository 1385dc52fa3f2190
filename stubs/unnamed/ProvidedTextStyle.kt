package unnamed

/** Stands for A Compose text style a copied wrapper provides (identity unknown; l = its TextFieldValue, b = its OffsetMapping). */
class ProvidedTextStyle {
    /** the offset mapping */
    @JvmField val b: Any? = null

    /** the text field value */
    fun l(): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
