package unnamed

/** Stands for Compose foundation-layout's SizeNode (s, t, u, v = minWidth, minHeight, maxWidth, maxHeight; w = enforceIncoming). */
class SizeNode : CopiedModifierNode() {
    @JvmField
    var s: Float = Float.NaN

    @JvmField
    var t: Float = Float.NaN

    @JvmField
    var u: Float = Float.NaN

    @JvmField
    var v: Float = Float.NaN

    @JvmField
    var w: Boolean = true
}
