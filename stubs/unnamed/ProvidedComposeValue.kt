package unnamed

/** Stands for A Compose value a copied wrapper provides (identity unknown). */
class ProvidedComposeValue {
    fun h(): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
