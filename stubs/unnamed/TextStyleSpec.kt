package unnamed

/** Stands for Compose ui-text's TextStyle (merge). */
abstract class TextStyleSpec {
    abstract fun merge(other: TextStyleSpec): TextStyleSpec
}
