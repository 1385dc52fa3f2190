package unnamed

/** Stands for an unidentified Compose merged class built with three ints whose place() ScrollStateNode overrides. */
abstract class LayoutNode(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int) {
    abstract fun place(measureScope: MeasureScope, constraints: Constraints, placeable: Placeable, coords: LayoutCoords, measurable: Measurable)
}
