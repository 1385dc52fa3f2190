package unnamed

/** Stands for an unidentified Compose placement target ScrollStateNode.place records on (record a draw step on a layer, then finish). */
abstract class Placeable {
    @JvmField
    var layer: Any? = null

    abstract fun record(layer: Any?, step: DrawOp)

    abstract fun finish()
}
