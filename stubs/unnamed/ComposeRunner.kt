package unnamed

/** Stands for an unidentified library value (a converter) that InitialValueProvider passes to ValueInit. */
class ComposeRunner private constructor() {
    companion object {
        @JvmField
        val DEFAULT = ComposeRunner()
    }
}
