package unnamed

import androidx.compose.ui.text.font.FontWeight

/** Stands for Compose ui-text's SpanStyle, with the fields the accessibility copy reads. */
class SpanStyle {
    /** Stands for FontStyle (a = value). */
    class Style(@JvmField val a: Int)

    /** Stands for TextGeometricTransform (a = scaleX). */
    class Transform(@JvmField val a: Float, @JvmField val b: Float = 0f)

    /** Stands for TextDecoration (a = mask). */
    class Decoration(@JvmField val a: Int)

    /** Stands for FontSynthesis (a = value). */
    class Synthesis(@JvmField val a: Int)

    /** Stands for BaselineShift (a = multiplier). */
    class Shift(@JvmField val a: Float)

    /** Stands for Shadow (a = color, b = offset, c = blur radius). */
    class ShadowStyle(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Float)

    @JvmField
    var e: Synthesis? = null

    @JvmField
    var g: String? = null

    @JvmField
    var h: Long = 0

    @JvmField
    var i: Shift? = null

    @JvmField
    var n: ShadowStyle? = null

    @JvmField
    var a: TextForegroundStyle = TextForegroundStyleUnspecified.a

    @JvmField
    var b: Long = 0

    @JvmField
    var c: FontWeight? = null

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
