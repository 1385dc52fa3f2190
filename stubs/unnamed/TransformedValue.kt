package unnamed

/** Stands for Compose ui-text's TransformedText (offsetMapping). */
abstract class TransformedValue {
    /** Stands for OffsetMapping (originalToTransformed). */
    interface Mapping {
        fun toTransformed(offset: Int): Int
    }

    abstract val offsetMapping: Mapping
}
