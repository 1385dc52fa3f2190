package unnamed

/** Bridges the renamed `kotlin.Unit` instance: `UnitResult.INSTANCE` from Java, `UnitResult.instance` from Kotlin. */
class UnitResult private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit

        val instance: Unit
            get() = Unit
    }
}
