package unnamed

/** Stands for Compose ui-text's SpanStyle, with the fields the accessibility copy reads. */
class fi2 {
    /** Stands for FontStyle (a = value). */
    class Style(@JvmField val a: Int)

    /** Stands for TextGeometricTransform (a = scaleX). */
    class Transform(@JvmField val a: Float)

    /** Stands for TextDecoration (a = mask). */
    class Decoration(@JvmField val a: Int)

    @JvmField
    var a: wr2 = vr2.a

    @JvmField
    var b: Long = 0

    @JvmField
    var c: yh0? = null

    @JvmField
    var d: Style? = null

    @JvmField
    var j: Transform? = null

    @JvmField
    var k: Any? = null

    @JvmField
    var l: Long = 16

    @JvmField
    var m: Decoration? = null
}
