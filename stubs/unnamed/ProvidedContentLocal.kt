package unnamed

/** Stands for A CompositionLocal of the copied providedContent (a = provides a value). */
class ProvidedContentLocal {
    fun a(value: Any?): androidx.compose.runtime.ProvidedValue<*> = throw UnsupportedOperationException("stand-in for a library internal")
}
