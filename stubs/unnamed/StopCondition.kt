package unnamed

/** Stands for the stop check of an animated scroll (a one-argument lambda returning Boolean). */
interface StopCondition {
    fun invoke(value: Float): Any?
}
