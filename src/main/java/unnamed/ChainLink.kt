package unnamed

/**
 * A category choice: [base] with an optional sub-entry [sub]. Probably the same thing as CategorySelection
 * (Subsequent37CategoryEditor.kt), which is not declared yet; join them when it is.
 */
data class ChainLink(@JvmField val base: Any?, @JvmField val sub: Int?)
