/*
 * Collects helpers for a Compose UI: column-major 3×3 matrix math for color spaces and white-point
 * adaptation, handwriting-gesture hit testing on a text layout, clipboard encoding of span styles,
 * saturating duration arithmetic, little-endian stream I/O and zlib compression, and composables
 * for an instrument connection screen. Functions starting with composer.a0 share one protocol:
 * they fold per-parameter change checks into a dirty mask and let composer.R decide whether to
 * skip. Where they remember values they read and write slots through composer.O and composer.j0 in
 * a fixed order, and they give composer.t()'s scope, if any, a restart block. statusScreen renders
 * one branch per ConnectionStatus and passes the UnverifiedStatus case to detailsSection.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow

@JvmField
var sharedCache: UnusedCacheSlot? = null

/**
 * Builds a ScopeCoroutine on the caller's continuation and its context, then passes it to
 * PointerHelpers.G in two argument positions together with the flag true and block; whatever G
 * returns is returned as is.
 */
fun awaitResult(block: Function2Bridge, continuation: Continuation<Any?>): Any? {
    val scopeCoroutine = ScopeCoroutine(continuation, continuation.context)
    return PointerHelpers.G(scopeCoroutine, true, scopeCoroutine, block)
}

/**
 * Returns an IdentityConnector only when both arguments are the same object, so equal but distinct
 * spaces go on to the later checks. Both spaces must pass the wh.u test on their b field for the
 * RgbConnector path, and the casts there take that test to mean an RgbColorSpace; every other pair
 * gets the plain ColorSpaceConnector.
 */
fun connectColorSpaces(first: ComposeColorSpace, second: ComposeColorSpace): ColorSpaceConnector {
    if (first === second) return IdentityConnector(first, first, 1)
    if (wh.u(first.b, 12884901888L) && wh.u(second.b, 12884901888L)) {
        return RgbConnector(first as RgbColorSpace, second as RgbColorSpace)
    }

    return ColorSpaceConnector(first, second, 0)
}

fun createFontFamilyResolver(context: Context): FontFamilyResolverImpl {
    val prefManager = AndroidFontLoader(context, 0)
    // From Android 12 (Build.VERSION_CODES.S) on, the value handed to FontResolveInterceptor comes
    // from FontWeightAdjustment.a.a(context); older versions pass 0. The loader and interceptor
    // are then combined into one FontFamilyResolverImpl.
    val theme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        FontWeightAdjustment.a.a(context)
    } else {
        0
    }

    val resolver = FontResolveInterceptor(theme)
    return FontFamilyResolverImpl(prefManager, resolver)
}

/**
 * Depth-first search over the sibling groups in [start, end) for the group holding
 * compositionContext, returning its index or null. A group matches when reader.j is true, its key
 * from reader.i is 206, reader.p's value equals RuntimeInternals.e, and slot 0 holds a
 * RememberObserverHolder whose a is a CompositionContextHolder whose e is this exact
 * compositionContext, compared by identity. A parent is tested before its children, so the first
 * match in group order wins.
 */
fun findSubcompositionContextGroup(reader: SlotReader, compositionContext: CompositionContext, start: Int, end: Int): Int? {
    var i = start
    while (i < end) {
        // reader.b holds five ints per group. The fourth int is the span that, added to i, skips past
        // group i and everything nested in it.
        val offset = i + reader.b[(i * 5) + 3]
        if (reader.j(i) &&
            reader.i(i) == 206 &&
            ws0.g(reader.p(i, reader.b), RuntimeInternals.e) &&
            reader.h(i, 0).let { it as? RememberObserverHolder }?.a?.let { it as? CompositionContextHolder }?.e === compositionContext) {
            return i
        }
        // It only descends into groups for which reader.d is true; other groups are skipped whole.
        if (reader.d(i)) {
            findSubcompositionContextGroup(reader, compositionContext, i + 1, offset)?.let {
                return it
            }
        }
        // Example: group 0 with span 4 and children at 1, 2 and 3, each of span 1, gives offset 4;
        // the recursion scans [1, 4) and the outer loop then jumps straight to group 4.
        i = offset
    }

    return null
}

fun Long.getHighFloat(): Float = Float.fromBits((this shr 32).toInt())

/**
 * Finds the line for a handwriting position, or -1 when the point lies outside the found line's
 * band or outside [0, d] of the layout, each widened by the tolerance from drawScope.f() (0 when
 * drawScope is null). The float in the low 32 bits of localPosition picks the line through
 * measureResult.e and is checked against f(row) and b(row); the float in the high 32 bits, read by
 * getHighFloat, is checked against 0 and d.
 */
fun lineForHandwritingGesture(
    measureResult: MultiParagraph,
    localPosition: Long,
    drawScope: UiViewConfiguration?
): Int {
    val horizontalToleranceInPixels = drawScope?.f() ?: 0f
    val lowBits = (localPosition and 0xFFFFFFFFL).toInt()
    val row = measureResult.e(Float.fromBits(lowBits))
    return when {
        // Example: with tolerance 4, f(row) = 10 and b(row) = 30, a low float of 33 keeps the row
        // and 35 gives -1; a high float of -3 is kept while -5 gives -1.
        Float.fromBits(lowBits) < measureResult.f(row) - horizontalToleranceInPixels ||
        Float.fromBits(lowBits) > measureResult.b(row) + horizontalToleranceInPixels ||
        localPosition.getHighFloat() < -horizontalToleranceInPixels ||
        localPosition.getHighFloat() > measureResult.d + horizontalToleranceInPixels -> {
            -1
        }

        else -> {
            row
        }
    }
}

/**
 * Maps a position to a text offset for a handwriting gesture. It returns -1 when there is no
 * layout result (d()?.a?.b), no layout coordinates (c()), or no line near the point. Otherwise the
 * position is converted with w, and g returns the offset for what OffsetHelpers.a builds from that
 * position and the midpoint of the found line's f and b.
 */
fun LegacyTextFieldState.offsetForHandwritingGesture(
    position: Long,
    drawScopeProvider: UiViewConfiguration?,
): Int {
    val measureInput = this.d()?.a?.b ?: return -1
    val layoutInput = this.c() ?: return -1
    val localPosition = layoutInput.w(position)
    val nearestLine = lineForHandwritingGesture(
        measureInput,
        localPosition,
        drawScopeProvider
    )

    if (nearestLine == -1) return -1

    val lineTop = measureInput.f(nearestLine)
    // Example: f(line) = 10 and b(line) = 30 hand 20 to OffsetHelpers.a, so any point accepted
    // within the tolerance band resolves against the same middle value.
    return measureInput.g(
        OffsetHelpers.a(localPosition, (measureInput.b(nearestLine) + lineTop) / 2f, 1)
    )
}

/**
 * Returns the text range that measureInput.h finds for position, using the
 * TextInclusionStrategies.t granularity. Without a layout result or layout coordinates the answer
 * is TextRange.b.
 */
fun LegacyTextFieldState.rangeForScreenRect(
    position: UiRect,
    offset: Int,
): Long {
    val granularity = TextInclusionStrategies.t
    val resultHolder = this.d()
    val measureInput = if (resultHolder != null) resultHolder.a.b else null
    val layoutInput = this.c()

    if (measureInput != null && layoutInput != null) {
        // The rect is first moved with j by the point that w maps 0L to, so h receives it in the
        // layout's own coordinates rather than the caller's.
        val origin = layoutInput.w(0L)
        val offsetPosition = position.j(origin)
        return measureInput.h(offsetPosition, offset, granularity)
    }

    return TextRange.b
}

fun LegacyTextFieldState.rangeForScreenRects(
    focusedPosition: UiRect,
    onScreenPosition: UiRect,
    offset: Int,
): Long {
    // Both rects must yield a range; if either result passes TextRange.c, TextRange.b is returned
    // without merging anything.
    val focusedBounds = rangeForScreenRect(focusedPosition, offset)
    if (TextRange.c(focusedBounds)) {
        return TextRange.b
    }

    val screenBounds = rangeForScreenRect(onScreenPosition, offset)
    if (TextRange.c(screenBounds)) {
        return TextRange.b
    }

    // Each bounds holds its start in the high 32 bits and its end in the low 32 bits; the range
    // covers both.
    val start = Math.min((focusedBounds shr 32).toInt(), (screenBounds shr 32).toInt())
    val end = Math.max((focusedBounds and 0xFFFFFFFFL).toInt(), (screenBounds and 0xFFFFFFFFL).toInt())
    // Example: ranges 3..8 and 5..12 give start 3 and end 12, which jb1.f packs back into one
    // value.
    return jb1.f(start, end)
}

/**
 * Loads a bitmap resource and keeps it across recompositions in two slots read in a fixed order:
 * first a TypedValue reused for every lookup, then the AndroidImageBitmap. resources.getValue with
 * resolveRefs true refills the TypedValue each time, and its string goes through composer.f, so
 * the bitmap is decoded again only when that string changes or its slot is still empty. The
 * BitmapDrawable cast means other drawable types throw ClassCastException.
 */
fun loadDrawableBitmap(resId: Int, composer: Composer): AndroidImageBitmap {
    val resources = composer.j(ResourcesLocal.c) as Resources
    var typedValueSlot = composer.O()
    val empty = Composer.Empty
    if (typedValueSlot === empty) {
        typedValueSlot = TypedValue()
        composer.j0(typedValueSlot)
    }
    val typedValue = typedValueSlot as TypedValue
    resources.getValue(resId, typedValue, true)
    val path = typedValue.string
    val pathChanged = composer.f(path.toString())
    var bitmapSlot = composer.O()
    if (pathChanged || bitmapSlot === empty) {
        val drawable = resources.getDrawable(resId, null)
        val bitmap = (drawable as BitmapDrawable).bitmap
        bitmapSlot = AndroidImageBitmap(bitmap)
        composer.j0(bitmapSlot)
    }
    return bitmapSlot as AndroidImageBitmap
}

/**
 * Zero maps to DurationFunctions.g.
 */
fun signedInfinity(value: Long): Long = if (value < 0) DurationFunctions.h else DurationFunctions.g

/**
 * Inverts a 3×3 matrix stored column by column, as multiplyMatrix3x3 uses, by dividing the
 * transposed cofactors by the determinant. Each output slot is one cofactor over the determinant,
 * so a determinant of 0 gives infinite or NaN entries rather than an error. Example: a diagonal
 * matrix with 2, 4 and 5 has determinant 40 and yields 20/40, 10/40 and 8/40, that is 0.5, 0.25
 * and 0.2, on the diagonal.
 */
fun invertMatrix3x3(matrix: FloatArray): FloatArray {
    val a = matrix[0]
    val b = matrix[1]
    val c = matrix[2]
    val d = matrix[3]
    val e = matrix[4]
    val f = matrix[5]
    val g = matrix[6]
    val h = matrix[7]
    val i = matrix[8]

    val a11 = (e * i - h * f)
    val a12 = (h * c - b * i)
    val a13 = (b * f - e * c)
    val a21 = (g * f - d * i)
    val a22 = (i * a - g * c)
    val a23 = (c * d - f * a)
    val a31 = (d * h - g * e)
    val a32 = (g * b - h * a)
    val InsetsCompatImpl31 = (a * e - d * b)

    // Expands along the first row (a, d, g), reusing the cofactors computed above.
    val determinant = g * a13 + (d * a12 + a * a11)

    val inverse = FloatArray(matrix.size)
    inverse[0] = a11 / determinant
    inverse[1] = a12 / determinant
    inverse[2] = a13 / determinant

    inverse[3] = a21 / determinant
    inverse[4] = a22 / determinant
    inverse[5] = a23 / determinant

    inverse[6] = a31 / determinant
    inverse[7] = a32 / determinant
    inverse[8] = InsetsCompatImpl31 / determinant

    return inverse
}

/**
 * Runs action; if it throws, the same throwable is rethrown after af.s receives it together with
 * cause, but only when cause is non-null and not the thrown object itself.
 */
suspend fun invokeSafely(collector: ThrowingCollector, action: suspend (ThrowingCollector, Throwable?) -> Unit, cause: Throwable?) {
    try {
        action(collector, cause)
    } catch (e: Throwable) {
        if (cause != null && cause !== e) {
            af.s(e, cause)
        }
        throw e
    }
}

/**
 * Looks up the ComposeConstants.X element of this scope's context as a Job and returns its b(); a
 * context without that element gives true.
 */
fun CoroutineScope.isActiveScope(): Boolean {
    val job = coroutineContext[ComposeConstants.X] as Job?
    return job?.b() ?: true
}

fun PlatformTextLayout.isBidiRunBoundary(offset: Int): Boolean {
    val line = this.b.d(offset)

    // At either end of a line, the bidi levels h and a are compared at the same offset; inside it,
    // a is compared with the previous offset.
    if (offset == this.g(line) || offset == this.b.c(line, false)) {
        return this.h(offset) != this.a(offset)
    }

    // offset - 1 is only read for offsets strictly inside the line, so the first offset of a line
    // never compares with the previous line.
    return this.a(offset) != this.a(offset - 1)
}

/**
 * Bit 1 is the second tie-breaker used by comparePacked.
 */
fun Long.hasBit1(): Boolean = (this and 0x0000000000000002L) != 0L

/**
 * Bit 0 is the first key used by comparePacked.
 */
fun Long.hasBit0(): Boolean = (this and 0x0000000000000001L) != 0L

/**
 * Returns true only when node.l is non-null and either the parent from u() is missing or has a
 * null l, or node.J.b is true. A node whose own l is null gives false whatever its parent.
 */
fun isOutermostRoot(node: InternalLayoutNode): Boolean {
    if (node.l != null) {
        val parent = node.u()
        if ((parent?.l) == null || node.J.b) {
            return true
        }
    }
    return false
}

/**
 * Tests a code point against the seven Unicode punctuation categories; Character.getType returns
 * an Int for code points, hence toInt on each Byte constant. Example: '-' (dash) and the left
 * double quotation mark U+201C (initial quote) match, while '$' is a currency symbol and does not.
 */
fun Int.isPunctuation(): Boolean {
    val type = Character.getType(this)
    return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
    type == Character.DASH_PUNCTUATION.toInt() ||
    type == Character.END_PUNCTUATION.toInt() ||
    type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
    type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
    type == Character.OTHER_PUNCTUATION.toInt() ||
    type == Character.START_PUNCTUATION.toInt()
}

/**
 * Character.isWhitespace excludes the no-break space U+00A0 (160), so it is added by value; other
 * no-break spaces such as U+202F still return false.
 */
fun Int.isWhitespaceOrNbsp(): Boolean = Character.isWhitespace(this) || this == 160

/**
 * Accepts the isWhitespaceOrNbsp set minus line feed (0x0A) and the Unicode line and paragraph
 * separators. Example: space and U+00A0 give true, '\n' and U+2028 give false; '\r' and tab still
 * give true because only 0x0A is excluded by value.
 */
fun Int.isBreakableWhitespace(): Boolean {
    if (!this.isWhitespaceOrNbsp()) return false
    val type = Character.getType(this)
    return type != Character.PARAGRAPH_SEPARATOR.toInt() &&
    type != Character.LINE_SEPARATOR.toInt() &&
    this != 0x0A
}

fun ParentDataMeasurable.matchesLayoutId(item: LayoutIdCarrier): Boolean {
    val measurable = e as? LayoutIdParentData
    val layoutId = measurable?.d
    // This is false when e is not a LayoutIdParentData or has no layout id.
    return if (layoutId != null) {
        ws0.g(item.a(), layoutId)
    } else {
        false
    }
}

/**
 * Returns a new array a × b for 3×3 matrices stored column by column; neither input changes. If
 * either array has fewer than 9 entries the result stays the all-zero 9-entry array. Entry
 * result[3j + r] is row r of a dotted with column j of b, for example result[3] = a[0]*b[3] +
 * a[3]*b[4] + a[6]*b[5].
 */
fun multiplyMatrix3x3(a: FloatArray, b: FloatArray): FloatArray {
    val result = FloatArray(9)

    if (a.size < 9 || b.size < 9) return result

    result[0] = a[0] * b[0] + a[3] * b[1] + a[6] * b[2]
    result[1] = a[1] * b[0] + a[4] * b[1] + a[7] * b[2]
    result[2] = a[2] * b[0] + a[5] * b[1] + a[8] * b[2]

    result[3] = a[0] * b[3] + a[3] * b[4] + a[6] * b[5]
    result[4] = a[1] * b[3] + a[4] * b[4] + a[7] * b[5]
    result[5] = a[2] * b[3] + a[5] * b[4] + a[8] * b[5]

    result[6] = a[0] * b[6] + a[3] * b[7] + a[6] * b[8]
    result[7] = a[1] * b[6] + a[4] * b[7] + a[7] * b[8]
    result[8] = a[2] * b[6] + a[5] * b[7] + a[8] * b[8]

    return result
}

/**
 * Multiplies vec by transform in place, in the same column-by-column layout, and returns the same
 * array. Arrays that are too short come back untouched. Example: transform [2,0,0, 0,3,0, 0,0,4]
 * turns (1,1,1) into (2,3,4).
 */
fun transformVector3(transform: FloatArray, vec: FloatArray): FloatArray {
    if (transform.size < 9 || vec.size < 3) return vec

    // x, y and z are copied first because vec[0] and vec[1] are overwritten before the later rows
    // use them.
    val x = vec[0]
    val y = vec[1]
    val z = vec[2]

    vec[0] = transform[0] * x + transform[3] * y + transform[6] * z
    vec[1] = transform[1] * x + transform[4] * y + transform[7] * z
    vec[2] = transform[2] * x + transform[5] * y + transform[8] * z

    return vec
}

// Tells whether the state is one of the closing states; unknown states are rejected.
fun isFinalState(state: ConnectionStatus): Boolean {
    // This returns false for SearchingStatus and the other states listed first; true for IdleStatus,
    // NoInstrumentsStatus, DeviceChoiceStatus and DetachedStatus; and false after OutlinedThrows.n() for any other state.
    if (state != SearchingStatus && state !is ConnectingStatus && state !is ConnectedStatus && state !is UnverifiedStatus &&
        state !is UsbPendingStatus && state !is ErrorStatus && state !is DetailedErrorStatus && state !is ConnectFailedStatus
    ) {
        if (state != IdleStatus && state !is NoInstrumentsStatus && state !is DeviceChoiceStatus && state !is DetachedStatus) {
            OutlinedThrows.n()
            return false
        }
        return true
    }
    return false
}

/**
 * Loops because InputStream.read may return fewer bytes than asked for. A length of 0 returns an
 * empty array without reading; a negative length fails in the ByteArray constructor.
 */
@Throws(IOException::class)
fun readFully(input: InputStream, length: Int): ByteArray? {
    val bytes = ByteArray(length)
    var offset = 0
    while (offset < length) {
        val read = input.read(bytes, offset, length - offset)
        // An early end of stream is reported through OutlinedThrows.i and yields null instead of a partly
        // filled array.
        if (read < 0) {
            OutlinedThrows.i(StringTemplates.h("Not enough bytes to read: ", length))
            return null
        }
        offset += read
    }
    return bytes
}

/**
 * Composable showing a heading, primaryText, secondaryText in the scheme's error color, a row with
 * the onPrimary and onSecondary buttons, then, when panelState is present, an extra button and its
 * optional note, and finally an error-colored count line when count is above 0. When composer.R
 * allows skipping it calls composer.U instead of emitting. If composer.t() returns a scope, that
 * scope gets a DetailsSectionRestart built from the same arguments and the original changed, not
 * dirty.
 */
fun detailsSection(
    primaryText: String,
    secondaryText: String?,
    panelState: DetailsPanelState?,
    count: Int,
    onPrimary: Function0Bridge,
    onSecondary: Function0Bridge,
    onExtra: Function0Bridge,
    composer: Composer,
    changed: Int,
) {
    composer.a0(1745821994)
    // Each parameter gets its own three-bit field: 4 when its composer.f/composer.d/composer.h check returns true,
    // otherwise 2. primaryText uses bits 1–3, secondaryText bits 4–6, and so on up to onExtra at
    // bits 19–21.
    val dirty = changed or (if (composer.f(primaryText)) 4 else 2) or (if (composer.f(secondaryText)) 32 else 16) or
        (if (composer.f(panelState)) 256 else 128) or (if (composer.d(count)) 2048 else 1024) or
        (if (composer.h(onPrimary)) 16384 else 8192) or (if (composer.h(onSecondary)) 131072 else 65536) or
        (if (composer.h(onExtra)) 1048576 else 524288)
    // 0x92493 selects bit 0 plus the low bit (value 2) of every field. composer.R receives false only
    // when bit 0 is clear and every field holds 2.
    if (composer.R(dirty and 1, (0x92493 and dirty) != 599186)) {
        val style = composer.j(LocalScreenStyle.a) as ScreenStyle
        // A null panelState also counts as having no pending text, so the buttons stay enabled.
        val hasPendingText = panelState != null && panelState.pendingText != null
        MaterialText.b(SpanHelpers.S(2131427370, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.j(TypographyLocal.a) as Typography).titleMedium,
            composer, 0, 0, 131070)
        val base = Modifier
        he1.b(composer, Sizing.height(base, 8.0f))
        // dirty and 0xe forwards primaryText's own field; for secondaryText the shift by 3 does the
        // same.
        MaterialText.b(primaryText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty and 0xe, 0, 262142)
        he1.b(composer, Sizing.height(base, 16.0f))
        val colors = ColorSchemeLocal.a
        MaterialText.b(secondaryText, null, (composer.j(colors) as ColorScheme).errorValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
            (dirty shr 3) and 0xe, 0, 262138)
        he1.b(composer, Sizing.height(base, 16.0f))
        // The row node is emitted by hand: c0 opens it, k creates it through InternalLayoutNode.T
        // when composer.S is true and m0 reuses it otherwise, then the NodeUpdater calls store
        // policy, locals, key hash and modifier in that order. composer.p(true) after the buttons
        // closes it.
        val rowPolicy = RowLayout.a(LayoutArrangements.a, ComposeConstants.o, composer, 0)
        val keyHash = composer.T.hashCode()
        val locals = composer.l()
        val rowModifier = ag.Q(composer, base)
        composer.c0()
        if (composer.S) {
            composer.k(InternalLayoutNode.T)
        } else {
            composer.m0()
        }
        NodeUpdater.set(ComposeConstants.C, composer, rowPolicy)
        NodeUpdater.set(ComposeConstants.B, composer, locals)
        NodeUpdater.set(ComposeConstants.D, composer, keyHash)
        NodeUpdater.reuseHash(composer)
        NodeUpdater.set(ComposeConstants.A, composer, rowModifier)
        // Shifting by 12 brings onPrimary's field into bits 1–3 for the button; the shifts by 15
        // and 18 below do the same for onSecondary and onExtra.
        wh.j(onPrimary, null, false, null, null, null, null, MiscUiHelpers.r, composer, ((dirty shr 12) and 0xe) or 0x30000000, 510)
        he1.b(composer, Sizing.width(base, 8.0f))
        // The secondary and extra buttons are disabled while panelState.pendingText is non-null.
        val enabled = !hasPendingText
        StyledComposables.f(onSecondary, null, enabled, MiscUiHelpers.s, style, composer, ((dirty shr 15) and 0xe) or 0xc00, 2)
        composer.p(true)
        if (panelState != null) {
            // Every branch pairs an composer.Z call with an composer.p(false), so the nesting depth is the
            // same whichever branch runs.
            composer.Z(2025009144)
            wh.l(onExtra, null, enabled, null, null, null, wh.O(-1786769790, DetailsExtraButtonContent(panelState, 0), composer), composer,
                ((dirty shr 18) and 0xe) or 0x30000000, 506)
            val note = panelState.note
            if (note == null) {
                composer.Z(2025144458)
                composer.p(false)
            } else {
                composer.Z(2025144459)
                MaterialText.b(note, null, (composer.j(colors) as ColorScheme).errorValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    262138)
                composer.p(false)
            }
            composer.p(false)
        } else {
            composer.Z(2025224408)
            composer.p(false)
        }
        // Zero and negative counts show nothing; a positive count is formatted into its resource
        // through SpanHelpers.T. Each side still opens and closes its own keyed group.
        if (count > 0) {
            composer.Z(2025259252)
            MaterialText.b(SpanHelpers.T(2131427584, arrayOf<Any?>(count), composer), null, (composer.j(colors) as ColorScheme).errorValue, 0L, null, null, 0L, null,
                0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            composer.p(false)
        } else {
            composer.Z(2025416856)
            composer.p(false)
        }
    } else {
        composer.U()
    }
    // The restart block gets the original changed rather than dirty, so a restart recomputes each
    // field from the composer again.
    val recompose = composer.t()
    if (recompose != null) {
        recompose.d = DetailsSectionRestart(primaryText, secondaryText, panelState, count, onPrimary, onSecondary, onExtra, changed)
    }
}

/**
 * Builds a chromatic adaptation transform: both white points are mapped through matrix, the
 * per-channel ratio target/source forms a diagonal scale, and the result is inverse(matrix) ×
 * diag(scale) × matrix. transformVector3 works in place, so the two white point arrays passed in
 * hold their transformed values afterwards. Equal white points give ratios of 1 and a result equal
 * to the identity up to rounding.
 */
fun computeColorAdaptationMatrix(
    matrix: FloatArray,
    sourceWhitePoint: FloatArray,
    targetWhitePoint: FloatArray
): FloatArray {
    transformVector3(matrix, sourceWhitePoint)
    transformVector3(matrix, targetWhitePoint)

    val scale = floatArrayOf(
        targetWhitePoint[0] / sourceWhitePoint[0],
        targetWhitePoint[1] / sourceWhitePoint[1],
        targetWhitePoint[2] / sourceWhitePoint[2]
    )

    val inverse = invertMatrix3x3(matrix)
    // This is diag(scale) × matrix: row k of every column is multiplied by scale[k], for example
    // matrix[4], row 1 of column 1, by scale[1].
    val scaled = floatArrayOf(
        matrix[0] * scale[0],
        matrix[1] * scale[1],
        matrix[2] * scale[2],
        matrix[3] * scale[0],
        matrix[4] * scale[1],
        matrix[5] * scale[2],
        scale[0] * matrix[6],
        scale[1] * matrix[7],
        scale[2] * matrix[8]
    )

    return multiplyMatrix3x3(inverse, scaled)
}

/**
 * Turns an annotated string into a plain-text ClipEntry, returning null for null input. Without
 * spans the bare text from f is used. Otherwise each span range gets an Annotation keyed
 * "androidx.compose.text.SpanStyle" whose value is the Base64 of a Parcel holding only the style
 * attributes that are set, each preceded by a tag from 1 to 12 written with marshaller.j.
 */
fun toClipEntry(text: AnnotatedString?): ClipEntry? {
    if (text == null) {
        return null
    }
    val spans = text.g
    val empty = emptyList<Any?>()
    val list = spans ?: empty
    var plain: CharSequence = text.f
    if (!list.isEmpty()) {
        val clipText = SpannableString(plain)
        val marshaller = f51(17, 0)
        marshaller.f = Parcel.obtain()
        val styles = spans ?: empty
        val size = styles.size
        for (index in 0 until size) {
            val dataAnnotation = styles[index] as AnnotatedStringRange
            val style = dataAnnotation.a as SpanStyle
            val styleStart = dataAnnotation.b
            val styleEnd = dataAnnotation.c
            (marshaller.f as Parcel).recycle()
            marshaller.f = Parcel.obtain()
            val color = style.a
            val background = style.l
            val letterSpacing = style.h
            val fontSize = style.b
            val colorValue = color.b()
            val unspecifiedColor = ColorConstants.g
            // Attributes still at their unspecified value, ColorConstants.g for colors and
            // TextUnitHelpers.c for font size and letter spacing, or null, are left out together
            // with their tag.
            if (!ColorEquals.a(colorValue, unspecifiedColor)) {
                marshaller.j(1)
                (marshaller.f as Parcel).writeLong(style.a.b())
            }
            val unspecifiedSize = TextUnitHelpers.c
            if (!TextUnitHelpers.a(fontSize, unspecifiedSize)) {
                marshaller.j(2)
                marshaller.l(fontSize)
            }
            val weight = style.c
            if (weight != null) {
                marshaller.j(3)
                (marshaller.f as Parcel).writeInt(weight.weight)
            }
            val fontStyle = style.d
            if (fontStyle != null) {
                val ordinal = fontStyle.a
                marshaller.j(4)
                // Only an ordinal of exactly 1 is written as 1; 0 and every other ordinal become
                // 0.
                marshaller.j((if (ordinal == 0 || ordinal != 1) 0 else 1).toByte())
            }
            val synthesis = style.e
            if (synthesis != null) {
                val ordinal = synthesis.a
                marshaller.j(5)
                // The ordinal is remapped before writing: 0 → 0, 65535 → 1, 1 → 2, 2 → 3, and
                // anything else → 0.
                val encoded = when (ordinal) {
                    0 -> 0
                    65535 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 0
                }
                marshaller.j(encoded.toByte())
            }
            val featureSettings = style.g
            if (featureSettings != null) {
                marshaller.j(6)
                (marshaller.f as Parcel).writeString(featureSettings)
            }
            if (!TextUnitHelpers.a(letterSpacing, unspecifiedSize)) {
                marshaller.j(7)
                marshaller.l(letterSpacing)
            }
            val shift = style.i
            if (shift != null) {
                val amount = shift.a
                marshaller.j(8)
                marshaller.k(amount)
            }
            val transform = style.j
            if (transform != null) {
                marshaller.j(9)
                marshaller.k(transform.a)
                marshaller.k(transform.b)
            }
            if (!ColorEquals.a(background, unspecifiedColor)) {
                marshaller.j(10)
                (marshaller.f as Parcel).writeLong(background)
            }
            val decoration = style.m
            if (decoration != null) {
                marshaller.j(11)
                (marshaller.f as Parcel).writeInt(decoration.a)
            }
            val shadow = style.n
            if (shadow != null) {
                marshaller.j(12)
                (marshaller.f as Parcel).writeLong(shadow.a)
                // The shadow is written as its color long, then the two floats packed in b, high
                // 32 bits first, then c.
                val bits = shadow.b
                marshaller.k(Float.fromBits((bits shr 32).toInt()))
                marshaller.k(Float.fromBits((bits and 0xFFFFFFFFL).toInt()))
                marshaller.k(shadow.c)
            }
            // Base64.DEFAULT may insert line breaks.
            val packedBytes = Base64.encodeToString((marshaller.f as Parcel).marshall(), Base64.DEFAULT)
            val annotation = Annotation("androidx.compose.text.SpanStyle", packedBytes)
            // Text inserted at either edge is not styled.
            clipText.setSpan(annotation, styleStart, styleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // plain now refers to the SpannableString, so the clip text carries the annotations.
        plain = clipText
    }
    val data = ClipData.newPlainText("plain text", plain)
    return ClipEntry(data)
}

/**
 * Reports through RuntimeThrowHelpers.b when the node's e.r flag is false, then casts to View the
 * owner that OwnerLookup.a finds for UiNodeHelpers.T(node).
 */
fun requireView(node: DelegatableNode): View {
    if (!(node as CopiedModifierNode).e.r) RuntimeThrowHelpers.b("Cannot get View because the Modifier node is not currently attached.")
    return OwnerLookup.a(UiNodeHelpers.T(node)) as View
}

fun readFlag(state: AnyState): Boolean = state.value as Boolean

/**
 * Failures that are not IOException pass unchanged. An IOException other than
 * PassThroughIOException is replaced by what UiNodeHelpers.k builds from this file and the
 * original; a PassThroughIOException is rethrown as is.
 */
suspend fun <T> File.useFileSuspending(block: suspend () -> T): T = try {
    block()
} catch (e: IOException) {
    if (e !is PassThroughIOException) {
        throw UiNodeHelpers.k(this, e)
    }
    throw e
}

fun readConnectionState(state: AnyState): ConnectionState = state.value as ConnectionState

// Adds a duration to a nanosecond value; infinite values stay infinite and overflow saturates.
fun saturatingAdd(value: Long, duration: Long): Long {
    val nanos = DurationUnit.NANOSECONDS
    val durationNanos = DurationFunctions.i(duration, nanos)
    var half = 0L
    // ((x - 1) or 1) == Long.MAX_VALUE holds for exactly two values: Long.MAX_VALUE, and
    // Long.MIN_VALUE because MIN - 1 wraps to MAX. So this tests whether value is already one of
    // the two extremes.
    if (((value - 1L) or 1L) == Long.MAX_VALUE) {
        // An extreme value plus an infinite duration of the opposite sign has no defined sum, so
        // this reports through OutlinedThrows.u and returns 0.
        if (DurationFunctions.f(duration) && (value xor durationNanos) < 0L) {
            OutlinedThrows.u("Summing infinities of different signs")
            return 0L
        }
        // Any other duration added to an extreme leaves it unchanged.
        return value
    }
    if (((durationNanos - 1L) or 1L) == Long.MAX_VALUE) {
        // The duration does not fit in nanoseconds, so it is added in two halves.
        val negativeInfinity = DurationFunctions.h
        val positiveInfinity = DurationFunctions.g
        // Bit 0 of duration selects how half is computed: when it is clear, half comes from
        // UiNodeHelpers.t applied to (duration shr 1) / 2; when it is set, the branches below
        // decide.
        val unitBit = duration.toInt() and 1
        if (unitBit == 0) {
            half = UiNodeHelpers.t((duration shr 1) / 2L)
        } else if (DurationFunctions.f(duration)) {
            val factor = java.lang.Integer.signum(2)
            if (DurationFunctions.f(duration)) {
                if (factor == 0) {
                    OutlinedThrows.u("Multiplying infinite duration by zero yields an undefined result.")
                    return 0L
                }
                if (factor > 0) {
                    half = duration
                } else {
                    half = DurationFunctions.k(duration)
                }
            } else if (factor != 0) {
                val raw = duration shr 1
                val factorLong = factor.toLong()
                val product = raw * factorLong
                if (unitBit == 0) {
                    if (-2147483647L <= raw && raw < 2147483648L) {
                        half = UiNodeHelpers.t(product)
                    } else if (product / factorLong == raw) {
                        half = if (-4611686018426999999L <= product && product < 4611686018427000000L) UiNodeHelpers.t(product)
                        else UiNodeHelpers.s(product / 1000000L)
                    } else {
                        val millis = raw / 1000000L
                        val scaledMillis = millis * factorLong
                        val total = (raw - millis * 1000000L) * factorLong / 1000000L + scaledMillis
                        if (scaledMillis / factorLong == millis && (total xor scaledMillis) >= 0L) {
                            half = UiNodeHelpers.s(he1.q(total, LongRange(-4611686018427387903L, 4611686018427387903L)))
                        } else {
                            val rawSign = java.lang.Long.signum(raw)
                            if (java.lang.Integer.signum(factor) * rawSign <= 0) {
                                half = negativeInfinity
                            } else {
                                half = positiveInfinity
                            }
                        }
                    }
                } else if (product / factorLong == raw) {
                    half = UiNodeHelpers.s(he1.q(product, LongRange(-4611686018427387903L, 4611686018427387903L)))
                } else {
                    val rawSign = java.lang.Long.signum(raw)
                    if (java.lang.Integer.signum(factor) * rawSign <= 0) {
                        half = negativeInfinity
                    } else {
                        half = positiveInfinity
                    }
                }
            }
        } else {
            val raw = duration shr 1
            val quotient = raw / 2L
            if (-4611686018426L <= quotient && quotient < 4611686018427L) {
                // Example: raw = 5 gives quotient 2 and remainder 1, so t receives 2 × 1000000 + 1
                // × 1000000 / 2 = 2500000; the remainder term keeps the part that integer division
                // by 2 would drop.
                half = UiNodeHelpers.t(quotient * 1000000L + (raw - quotient * 2L) * 1000000L / 2L)
            } else {
                half = UiNodeHelpers.s(quotient)
            }
        }
        val halfNanos = DurationFunctions.i(half, nanos)
        // If half itself is an extreme in nanoseconds, that extreme is returned at once instead of
        // recursing.
        if (((halfNanos - 1L) or 1L) == Long.MAX_VALUE) {
            return halfNanos
        }
        return saturatingAdd(saturatingAdd(value, half), DurationFunctions.g(duration, DurationFunctions.k(half)))
    }
    val sum = value + durationNanos
    // Overflow happened exactly when sum's sign differs from both operands, which makes both xors
    // negative. Example: value = Long.MAX_VALUE - 5 and durationNanos = 10 wrap sum negative, so
    // the result saturates to Long.MAX_VALUE; value's sign picks which bound.
    if (((durationNanos xor sum) and (value xor sum)) < 0L) {
        if (value < 0L) {
            return Long.MIN_VALUE
        }
        return Long.MAX_VALUE
    }
    return sum
}

fun readMessage(state: AnyState): String? = state.value as String?

fun saturatingDiff(value: Long, origin: Long): Long {
    // Returns value - origin as a duration, falling back to a split computation when the plain
    // subtraction overflows.
    val difference = value - origin
    val nanos = DurationUnit.NANOSECONDS
    // The subtraction overflowed exactly when difference has the opposite sign from value and the
    // same sign as origin. Example: value = Long.MAX_VALUE and origin = -1 wrap difference to
    // Long.MIN_VALUE, and the test fires.
    if (((difference xor value) and (difference xor origin).inv()) < 0L) {
        val millis = DurationUnit.MILLISECONDS
        if (nanos.compareTo(millis) < 0) {
            // Each part fits on its own: for the example above wholeMillis is 9223372036854 - 0 =
            // 9223372036854 and remainder is 775807 - (-1) = 775808, combined through
            // DurationFunctions.g.
            val wholeMillis = value / 1000000L - origin / 1000000L
            val remainder = value % 1000000L - origin % 1000000L
            return DurationFunctions.g(UiNodeHelpers.X(wholeMillis, millis), UiNodeHelpers.X(remainder, nanos))
        }
        return DurationFunctions.k(signedInfinity(difference))
    }
    // Without overflow the nanosecond difference converts directly through UiNodeHelpers.X.
    return UiNodeHelpers.X(difference, nanos)
}

fun readCount(state: MutableIntState): Int = state.intValue

/**
 * Formats the class name, '@' and the identity hash in lower-case hex padded to at least 7 digits,
 * for example hash 0x1a2b on class Foo gives "Foo@0001a2b". Anonymous classes use the full name
 * because their simple name is empty.
 */
fun identityString(target: Any): String {
    val type = target.javaClass
    return StringTemplates.j(
        if (type.isAnonymousClass) type.name else type.simpleName,
        "@",
        String.format("%07x", System.identityHashCode(target))
    )
}

/**
 * Forwards value and content to af.g unless composer.R allows skipping. Only value is checked
 * against the composer; content's field is taken from changed as the caller passed it, and dirty
 * and 0x7e hands on both three-bit fields without bit 0.
 */
fun wrapContent(value: ProvidedComposeValue, content: WrappedContent, composer: Composer, changed: Int) {
    composer.a0(-954926513)
    val dirty = (if (composer.h(value)) 4 else 2) or changed
    // 0x13 covers bit 0 and the low bit of the first two fields. composer.R gets false only when bit 0
    // is clear and both fields hold 2.
    if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
        af.g(value, content, composer, dirty and 0x7e)
    } else {
        composer.U()
    }
    val recompose = composer.t()
    if (recompose != null) {
        recompose.d = WrapContentRestart(value, content, changed, 1)
    }
}

fun wrapStyledContent(style: ProvidedTextStyle, content: WrappedContent, composer: Composer, changed: Int) {
    composer.a0(2080741862)
    // A field already set in changed is kept; only fields left at zero are filled from composer.h.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.h(style)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(content)) 32 else 16)
    }
    if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
        // 0x7e keeps bits 1–6, the two parameter fields, and drops bit 0 before calling af.h.
        af.h(style, content, composer, dirty and 0x7e)
    } else {
        composer.U()
    }
    val recompose = composer.t()
    if (recompose != null) {
        recompose.d = WrapStyledContentRestart(style, content, changed, 1)
    }
}

/**
 * Builds a full snapshot of the field for an input method: startOffset 0 and partialStartOffset -1
 * mark the text as the complete content rather than a partial change, and the selection ends come
 * from TextRange.f and TextRange.e of value.b.
 */
fun toExtractedText(value: TextFieldValue): ExtractedText {
    val text = ExtractedText()
    val content = value.a.f
    text.text = content
    text.startOffset = 0
    text.partialEndOffset = content.length
    text.partialStartOffset = -1
    val selection = value.b
    text.selectionStart = TextRange.f(selection)
    text.selectionEnd = TextRange.e(selection)
    // FLAG_SINGLE_LINE is set when TextFunctions.contains(text, '\n') is false.
    text.flags = if (!TextFunctions.contains(value.a.f, '\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return text
}

fun createDefaultScope(context: CoroutineContext): CoroutineScope {
    // Job(null) is added only when the context lacks a ComposeConstants.X element, so an existing one is kept.
    val scopeContext = if (context.get(ComposeConstants.X) != null) context else context.plus(Job(null))
    return CoroutineScope(scopeContext)
}

/**
 * Packs x's raw float bits into the high 32 bits and y's into the low 32, the layout getHighFloat
 * reads back. y is masked because toLong sign-extends negative bit patterns, which would otherwise
 * overwrite x. Example: x = 1f (0x3F800000) and y = 0f give 0x3F80000000000000.
 */
fun PointF.packPoint(): Long {
    return x.toRawBits().toLong() shl 32 or
        (y.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Places value in the high 32 bits and leaves the low 32 bits zero, so 2 becomes 8589934592 (2 shl
 * 32).
 */
fun packIntPair(value: Int): Long {
    return value.toLong() shl 32
}

/**
 * Walks a chain of groups from anchorIndex, following table.q to the next one, and records each in
 * a CompositionTraceList through k with its key i(index), its node info, table.a.g(index) and
 * listRef. listRef starts as currentList and afterwards is the a value of the group recorded just
 * before. The walk ends once q yields a negative index, after that last group is recorded, and the
 * list is taken from result.a.
 */
fun collectLayoutNodes(table: SlotReader, anchorIndex: Int, currentList: Int?): ArrayList<*> {
    var listRef: Any? = currentList
    val result: SnapshotObserverHandle = CompositionTraceList(table)
    var index = anchorIndex
    var nextIndex = table.q(index)
    var node = table.a(index)
    while (index >= 0) {
        // Composer.Empty stands in when table.k reports no node info for the group.
        val groupNodeInfo = if (table.k(index)) table.p(index, table.b) else Composer.Empty
        result.k(table.i(index), groupNodeInfo, table.a.g(index), listRef)
        if (nextIndex >= 0) {
            val nextNode = table.a(nextIndex)
            val followingIndex = table.q(nextIndex)
            val previousNode = node
            node = nextNode
            index = nextIndex
            nextIndex = followingIndex
            listRef = previousNode
            continue
        }
        index = nextIndex
        listRef = node
    }
    return result.a as ArrayList<*>
}

/**
 * Skips when composer.R allows; otherwise callback goes through jb1.E, and the resulting
 * callbackState is captured with modifier and both arguments in a TrackedContentBlock that wh.O
 * wraps for ag.i. 0x493 takes bit 0 and the low bit of the four fields, and 1170 (2 + 16 + 128 +
 * 1024) is the case where each field is 2.
 */
fun trackedContent(callback: Function0Bridge, modifier: Modifier, firstArgument: TrackedContentFirstArgument, secondArgument: TrackedContentSecondArgument, composer: Composer, changed: Int) {
    composer.a0(1055276397)
    val dirty = (if (composer.h(callback)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16) or
        (if (composer.f(firstArgument)) 256 else 128) or (if (composer.f(secondArgument)) 2048 else 1024)
    if (composer.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val callbackState = jb1.E(callback, composer)
        ag.i(wh.O(-933153643, TrackedContentBlock(firstArgument, modifier, secondArgument, callbackState, 0), composer), composer, 6)
    } else {
        composer.U()
    }
    val recompose = composer.t()
    if (recompose != null) {
        recompose.d = ContentRestartBlocks(callback, modifier, firstArgument, secondArgument, changed)
    }
}

/**
 * Recurses to the topmost View ancestor first, so ancestors reach matrix before the view itself.
 * Each level calls MiscUiHelpers.L with minus its scroll and then its left and top, except the
 * topmost View, whose offset comes from getLocationInWindow. A non-identity View.matrix is then
 * written into scratch by SemanticsHelpers.T and combined by MiscUiHelpers.K. scratch and location
 * are reused at every level.
 */
fun accumulateViewTransform(view: View, matrix: FloatArray, scratch: FloatArray, location: IntArray) {
    val parent = view.parent
    if (parent is View) {
        accumulateViewTransform(parent, matrix, scratch, location)
        MiscUiHelpers.L(matrix, -view.scrollX.toFloat(), -view.scrollY.toFloat(), scratch)
        MiscUiHelpers.L(matrix, view.left.toFloat(), view.top.toFloat(), scratch)
    } else {
        view.getLocationInWindow(location)
        MiscUiHelpers.L(matrix, -view.scrollX.toFloat(), -view.scrollY.toFloat(), scratch)
        MiscUiHelpers.L(matrix, location[0].toFloat(), location[1].toFloat(), scratch)
    }
    val viewMatrix = view.matrix
    if (!viewMatrix.isIdentity) {
        SemanticsHelpers.T(viewMatrix, scratch)
        MiscUiHelpers.K(matrix, scratch)
    }
}

/**
 * Skips when composer.R allows. Otherwise it keeps a null-initialized AnyMutableState in one slot,
 * gets a ProvidedContentHolder for ws0.g from rememberHolder, and passes provider.a(holder) with a
 * wh.O-wrapped ContentRestartBlocks to wh.c; content itself goes into that block, not into the
 * holder.
 */
fun providedContent(modifier: Modifier, provider: ProvidedContentLocal, content: WrappedContent, composer: Composer, changed: Int) {
    val defaultContent = ws0.g
    composer.a0(-714464401)
    // As in the other wrappers, composer.f/composer.h is consulted only for parameters whose field in changed
    // is zero.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(provider)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(defaultContent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(content)) 2048 else 1024)
    }
    if (composer.R(dirty and 1, (dirty and 0x493) != 1170)) {
        // The state is created only while the slot still holds Composer.Empty, so later
        // compositions get the same object.
        var stateSlot = composer.O()
        if (stateSlot === Composer.Empty) {
            val policy = ComposeConstants.d0
            val state = AnyMutableState(null, policy)
            composer.j0(state)
            stateSlot = state
        }
        val holderState = stateSlot as AnyState
        // (dirty shr 6) and 0xe moves defaultContent's field from bits 7–9 into bits 1–3, where
        // rememberHolder reads it; a field of 256 becomes 4, which rememberHolder treats as
        // changed.
        val holder = rememberHolder(defaultContent, composer, (dirty shr 6) and 0xe)
        wh.c(provider.a(holder), wh.O(274270255, ContentRestartBlocks(modifier, holderState, content, holder, 0), composer), composer, 56)
    } else {
        composer.U()
    }
    val recompose = composer.t()
    if (recompose != null) {
        recompose.d = ProvidedContentRestart(modifier, provider, content, changed, 1)
    }
}

/**
 * Writes the low length bytes of value, least significant first. Example: value 0x1234 with length
 * 2 writes 0x34 and then 0x12.
 */
@Throws(IOException::class)
fun writeLittleEndian(stream: OutputStream, value: Long, length: Int) {
    val bytes = ByteArray(length)
    for (index in 0 until length) {
        bytes[index] = ((value shr (index * 8)) and 0xffL).toByte()
    }
    stream.write(bytes)
}

/**
 * Rebases an RGB color space onto the AccessibilitySetupHelpers.u white point. Spaces that fail
 * the wh.u test, or whose white point already matches within whitePointsMatch's tolerance, come
 * back as they are. Otherwise the matrix from computeColorAdaptationMatrix with
 * ColorAdaptation.c.b is multiplied with rgb.i, and a new RgbColorSpace keeps rgb's other fields
 * but takes the target white point and that transform.
 */
fun adaptToWhitePoint(colorSpace: ComposeColorSpace): ComposeColorSpace {
    val target = AccessibilitySetupHelpers.u
    if (wh.u(colorSpace.b, 12884901888L)) {
        val rgb = colorSpace as RgbColorSpace
        val source = rgb.d
        if (!whitePointsMatch(source, target)) {
            val targetXyz = target.a()
            val transform = multiplyMatrix3x3(computeColorAdaptationMatrix(ColorAdaptation.c.b, source.a(), targetXyz), rgb.i)
            return RgbColorSpace(rgb.a, rgb.h, target, transform, rgb.k, rgb.n, rgb.e, rgb.f, rgb.g, -1)
        }
    }
    return colorSpace
}

/**
 * Higher bits are dropped: 70000 (0x11170) is written as 0x70, 0x11, which reads back as 4464.
 */
@Throws(IOException::class)
fun writeUInt16(stream: ByteArrayOutputStream, value: Int) {
    writeLittleEndian(stream, value.toLong(), 2)
}

/**
 * A non-null node is returned unchanged; for null it reports "Inconsistent composition" through
 * RuntimeInternals.b and OutlinedThrows.d, then returns null if those calls return.
 */
fun requireNode(node: GroupNode?): GroupNode? {
    if (node != null) return node

    RuntimeInternals.b("Inconsistent composition")
    OutlinedThrows.d()
    return null
}

/**
 * Keeps a ProvidedContentHolder for content in one slot and, in the next, a callback built by l
 * from that holder, then passes both to SemanticsHelpers.e. The holder is rebuilt when content
 * counts as changed or its slot is empty.
 */
fun rememberHolder(content: WrappedContent, composer: Composer, changed: Int): ProvidedContentHolder {
    // A three-bit field in changed of 4 counts as changed without calling composer.f. A field of 2 or 6
    // counts as unchanged without calling it. A field of 0, or 8 and above, asks composer.f.
    val contentChanged = ((changed and 0xe) xor 6) > 4 && composer.f(content) || (changed and 6) == 4
    var holderSlot = composer.O()
    val empty = Composer.Empty
    if (contentChanged || holderSlot === empty) {
        holderSlot = ProvidedContentHolder(content)
        composer.j0(holderSlot)
    }
    val holder = holderSlot as ProvidedContentHolder
    // The callback is rebuilt whenever composer.f reports the holder changed, so a new holder
    // always comes with a new callback.
    val holderChanged = composer.f(holder)
    var effectSlot = composer.O()
    if (holderChanged || effectSlot === empty) {
        effectSlot = l(holder, 13)
        composer.j0(effectSlot)
    }
    SemanticsHelpers.e(holder, effectSlot as Function1Bridge, composer)
    return holder
}

// Finds the entry whose key starts the range that contains [key].
fun binarySearchIndex(key: Int, list: MutableVector): Int {
    // Expects entries sorted by start a. Example with starts 0, 10 and 20: key 15 tests middle 1
    // (10 < 15), sees entries[2] = 20 > 15 and returns 1; key 25 ends with low = 2; key 5 moves
    // high to 0 and returns 0. An empty list returns 0.
    var high = list.g - 1
    var low = 0
    while (low < high) {
        val middle = (high - low) / 2 + low
        val entries = list.e
        val pivot = (entries[middle] as IntervalListInterval).a
        if (pivot == key) {
            return middle
        }
        if (pivot >= key) {
            high = middle - 1
            continue
        }
        low = middle + 1
        // Checking the next start here stops the search as soon as key falls between two starts,
        // without waiting for low and high to meet.
        if (key < (entries[low] as IntervalListInterval).a) return middle
    }
    return low
}

/**
 * Calls the java.lang.Integer constructor, so each call yields a new object rather than a cached
 * box from Integer.valueOf; identity comparisons between two results are false even for equal
 * values.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
fun newInteger(value: Int): Integer {
    return Integer(value)
}

/**
 * Lists a chain of groups through a SelectionCursor, like collectLayoutNodes: it starts at
 * currentGroup, or at nextIndex when currentGroup has no data, and records key r, the node,
 * N(index) and listRef for each group. listRef starts as parentGroup or, when that is null, as the
 * end computed from writer.i, M and the anchor's b offset; after each group it becomes
 * writer.b(index).
 */
fun collectChildNodes(
    writer: SelectionCursor,
    parentGroup: Int?,
    currentGroup: Int,
    parentNode: Int?
): List<*> {
    var listRef: Any? = parentGroup
    // When writer.w is set or o() is 0, the fixed empty list is returned.
    if (!writer.w && writer.o() != 0) {
        val result: SnapshotObserverHandle = CompositionTraceList(writer)
        var nextIndex: Int
        // parentNode, when given, is the first next index; otherwise writer.v is used, falling
        // back to resolve from currentGroup when v is negative.
        if (parentNode != null) {
            nextIndex = parentNode
        } else {
            nextIndex = writer.v
            if (nextIndex < 0) {
                nextIndex = writer.resolve(currentGroup, writer.anchor)
            }
        }
        if (parentGroup == null) {
            val groupEnd = writer.i - writer.M(writer.q(currentGroup), writer.anchor)
            val anchors = writer.s
            val anchor = if (anchors != null) anchors.b(currentGroup) as Anchor? else null
            val anchorOffset = if (anchor != null) anchor.b else 0
            listRef = groupEnd + anchorOffset
        }
        var index = currentGroup
        val slot = writer.q(index) * 5
        val groups = writer.anchor
        var workingKey: Int
        // A slot past the end of writer.anchor means currentGroup has no data, so the walk starts at
        // nextIndex instead.
        if (slot < groups.size) {
            workingKey = writer.r(index)
        } else {
            val followingIndex = if (nextIndex >= 0) writer.resolve(nextIndex, groups) else nextIndex
            workingKey = writer.r(nextIndex)
            index = nextIndex
            nextIndex = followingIndex
        }
        while (index >= 0) {
            val address = writer.q(index)
            // Bit 0x20000000 in the group's second int gates reading s(index); otherwise Composer.Empty is
            // stored.
            val groupNode = if ((writer.anchor[address * 5 + 1] and 0x20000000) != 0) writer.s(index) else Composer.Empty
            result.k(workingKey, groupNode, writer.N(index), listRef)
            listRef = writer.b(index)
            if (nextIndex >= 0) {
                val followingIndex = writer.resolve(nextIndex, writer.anchor)
                workingKey = writer.r(nextIndex)
                index = nextIndex
                nextIndex = followingIndex
                continue
            }
            index = nextIndex
        }
        return result.a as ArrayList<*>
    }
    return emptyList<Any?>()
}

/**
 * Cancels the ComposeConstants.X job with cause through job.a; a scope without that element is
 * reported through OutlinedThrows.o with the scope and a message.
 */
fun CoroutineScope.cancel(cause: CancellationException) {
    val job = coroutineContext[ComposeConstants.X] as Job?
    if (job != null) {
        job.a(cause)
        return
    }
    OutlinedThrows.o(this, "Scope cannot be cancelled because it does not have a job: ")
}

/**
 * Values of 1 and above pass; 0 or a negative value is reported through UiThrowHelpers.b with the
 * value built into the message.
 */
fun checkParallelism(parallelism: Int) {
    if (parallelism >= 1) {
        return
    }
    UiThrowHelpers.b(StringTemplates.h("Expected positive parallelism level, but got ", parallelism))
}

/**
 * The same object is a match; otherwise both coordinates a and b must differ by less than 0.001.
 * Example: (0.3127, 0.329) and (0.3134, 0.329) match with a difference of 0.0007, while (0.3127,
 * 0.329) and (0.3140, 0.329) do not with 0.0013.
 */
fun whitePointsMatch(first: WhitePoint, second: WhitePoint): Boolean {
    if (first === second) {
        return true
    }
    return Math.abs(first.a - second.a) < 0.001f && Math.abs(first.b - second.b) < 0.001f
}

/**
 * Orders packed values by bit 0 first, then by the high float, then by bit 1. If only first has
 * bit 0 set the result is -1. With equal bit 0 and high floats 2.0 and 5.0 the sign is -1. If both
 * floats are non-negative and bit 1 differs, bit 1 decides: only first having it gives -1 even for
 * floats 5.0 and 2.0. Once either float is negative, bit 1 is ignored.
 */
fun comparePacked(first: Long, second: Long): Int {
    val firstBit = first.hasBit0()
    if (firstBit != second.hasBit0()) {
        return if (firstBit) -1 else 1
    }
    val sign = Math.signum(first.getHighFloat() - second.getHighFloat()).toInt()
    if (Math.min(first.getHighFloat(), second.getHighFloat()) < 0.0f || first.hasBit1() == second.hasBit1()) {
        return sign
    }
    return if (first.hasBit1()) -1 else 1
}

/**
 * Compresses with Deflater level 1 (BEST_SPEED) into zlib-wrapped output. deflater.end() in
 * finally frees the deflater's native state even when writing throws, because DeflaterOutputStream
 * does not end a Deflater it was handed.
 */
@Throws(IOException::class)
fun deflate(bytes: ByteArray): ByteArray {
    val deflater = Deflater(1)
    val stream = ByteArrayOutputStream()
    try {
        // use closes the stream, which finishes the deflate data before the buffer is read.
        DeflaterOutputStream(stream, deflater).use { output ->
            output.write(bytes)
        }
    } finally {
        deflater.end()
    }
    return stream.toByteArray()
}

/**
 * Inflates zlib data from input into an array of exactly decompressedSize bytes, reading 2048-byte
 * chunks. Each chunk is set as input and inflated into result at totalConsumed, the count of
 * output bytes so far. The loop stops when the inflater finishes, needs a dictionary, or
 * compressedSize bytes have been read; afterwards the bytes read must equal compressedSize and the
 * inflater must be finished, or check throws IllegalStateException.
 */
@Throws(IOException::class)
fun inflateZip(input: FileInputStream, compressedSize: Int, decompressedSize: Int): ByteArray {
    val inflater = Inflater()
    try {
        val result = ByteArray(decompressedSize)
        val buffer = ByteArray(2048)
        var totalRead = 0
        var totalConsumed = 0
        while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
            val read = input.read(buffer)
            // A -1 from read means the stream ended early, which check turns into an
            // IllegalStateException naming both byte counts.
            check(read >= 0) { "Invalid zip data. Stream ended after $totalRead bytes. Expected $compressedSize bytes" }
            inflater.setInput(buffer, 0, read)
            val expected = decompressedSize - totalConsumed
            totalConsumed += try {
                inflater.inflate(result, totalConsumed, expected)
            } catch (e: DataFormatException) {
                throw IllegalStateException(e.message)
            }
            totalRead += read
        }
        check(totalRead == compressedSize) {
            "Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalRead"
        }
        check(inflater.finished()) { "Inflater did not finish" }
        return result
    } finally {
        inflater.end()
    }
}

// A capacity of -1 is the conflated channel and -2 the default buffered one.
fun createChannel(
    capacity: Int = 0,
    onOverflow: BufferOverflow = BufferOverflow.SUSPEND
): BufferedChannel? = when (capacity) {
    -2 -> if (onOverflow === BufferOverflow.SUSPEND) BufferedChannel(ChannelConstants.b)
    else ConflatedBufferedChannel(1, onOverflow)
    -1 -> {
        // CONFLATED with SUSPEND becomes a one-slot channel that drops the oldest element.
        if (onOverflow === BufferOverflow.SUSPEND) ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
        else {
            OutlinedThrows.u("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            null
        }
    }
    // 0 with SUSPEND gives BufferedChannel(0); any other overflow policy gets a one-slot
    // ConflatedBufferedChannel with that policy.
    0 -> if (onOverflow === BufferOverflow.SUSPEND) BufferedChannel(0)
    else ConflatedBufferedChannel(1, onOverflow)
    // Int.MAX_VALUE ignores onOverflow. Other capacities use BufferedChannel with SUSPEND and
    // otherwise a ConflatedBufferedChannel of that size, so createChannel(5,
    // BufferOverflow.DROP_LATEST) yields ConflatedBufferedChannel(5, DROP_LATEST).
    Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
    else -> if (onOverflow === BufferOverflow.SUSPEND) BufferedChannel(capacity)
    else ConflatedBufferedChannel(capacity, onOverflow)
}

/**
 * Reads length bytes and assembles them least significant first, the reverse of writeLittleEndian.
 * Example: bytes 0x34 and 0x12 give 0x1234.
 */
@Throws(IOException::class)
fun readLittleEndianLong(input: InputStream, length: Int): Long {
    val buffer = readFully(input, length)!!

    var result = 0L
    for (i in 0 until length) {
        // and 0xFF undoes the sign extension of Byte.toLong, so a byte 0xFF adds 255 rather than
        // -1.
        val byteValue = (buffer[i].toLong()) and 0xFF
        // shl binds looser than *, so each byte is shifted by 8 * i bits.
        result += byteValue shl 8 * i
    }

    return result
}

/**
 * Composable for the instrument connection screen: a full-size root box holding a box with the
 * onBack button and a column whose content follows the ConnectionStatus from
 * viewModel.getConnectionState(). Each status branch opens its own composer.Z group with a
 * distinct key and closes it with composer.s. Click handlers sit in slots rebuilt only when
 * viewModel, or the item they capture, changes. A dialog driven by dialogShown and a close button
 * for final states follow the branches.
 */
fun statusScreen(viewModel: InstrumentViewModel, onBack: Function0Bridge, composer: Composer, changed: Int) {
    val applyModifier = ComposeConstants.A
    val applyKeyHash = ComposeConstants.D
    val applyLocals = ComposeConstants.B
    val applyPolicy = ComposeConstants.C
    val rowAlignment = ComposeConstants.o
    val rowArrangement = LayoutArrangements.a
    composer.a0(-722981657)
    // viewModel's field sits in bits 1–3 (4 changed, 2 not) and onBack's in bits 4–6 (32 or 16);
    // 0x13 and 18 then ask whether both are unchanged.
    val dirty = changed or (if (composer.h(viewModel)) 4 else 2) or (if (composer.h(onBack)) 32 else 16)
    if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
        val uiState = ag.s(viewModel.getConnectionState(), composer)
        val style = composer.j(LocalScreenStyle.a) as ScreenStyle
        val noKeys = arrayOfNulls<Any>(0)
        // dialogShown is created by StyledComposables.X with no keys from the initializer kept in
        // this slot; the initializer object itself is made only once.
        var flagSlot = composer.O()
        val empty = Composer.Empty
        if (flagSlot === empty) {
            flagSlot = ConnectionScreenInitialState(23)
            composer.j0(flagSlot)
        }
        val dialogShown = StyledComposables.X(noKeys, flagSlot as Function0Bridge, composer, 48) as AnyState
        val connectionState: AnyState = ag.s(viewModel.uiState, composer)
        val message: AnyState = ag.s(viewModel.tagState, composer)
        val noCounterKeys = arrayOfNulls<Any>(0)
        var counterSlot = composer.O()
        if (counterSlot === empty) {
            counterSlot = ConnectionScreenInitialState(24)
            composer.j0(counterSlot)
        }
        // counter is a MutableIntState read by readCount in the UnverifiedStatus branch; the two
        // lambdas below capture it and are rebuilt only when composer.f reports counter changed.
        val counter = StyledComposables.X(noCounterKeys, counterSlot as Function0Bridge, composer, 48) as MutableIntState
        val counterChanged = composer.f(counter)
        var counterActionSlot = composer.O()
        if (counterChanged || counterActionSlot === empty) {
            counterActionSlot = SupplierLambda(counter, 11)
            composer.j0(counterActionSlot)
        }
        val counterAction = counterActionSlot as Function0Bridge
        val counterChangedAgain = composer.f(counter)
        var counterUpdateSlot = composer.O()
        if (counterChangedAgain || counterUpdateSlot === empty) {
            counterUpdateSlot = CounterUpdate(counter, 9)
            composer.j0(counterUpdateSlot)
        }
        val counterUpdate = counterUpdateSlot as Function2Bridge
        val viewModelBits = dirty and 0xe
        // The panel state built from the counter lambdas feeds the UnverifiedStatus panel, the
        // extra button's action and the dialog request below.
        val panelState = ff.detailsPanelState(viewModel, counterAction, counterUpdate, composer, 0)
        val base = Modifier
        val rootModifier = style.f(Sizing.fillMaxSize(base))
        val boxAlignment = ComposeConstants.f
        val rootPolicy = BoxPolicyBridge.c(boxAlignment, false)
        // From here each node emission repeats one sequence: compute policy, key hash, locals and
        // the ag.Q modifier, open with c0, create through nodeFactory when composer.C() is true or
        // reuse with m0, then set policy, locals and key hash, call reuseHash, and set the
        // modifier. Every node is later closed by a composer.r.
        val rootKeyHash = UiNodeHelpers.B(composer).hashCode()
        val rootLocals = composer.y()
        val rootNodeModifier = ag.Q(composer, rootModifier)
        composer.c0()
        val inserting = composer.C()
        val nodeFactory = InternalLayoutNode.T
        if (inserting) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        NodeUpdater.set(applyPolicy, composer, rootPolicy)
        NodeUpdater.set(applyLocals, composer, rootLocals)
        NodeUpdater.set(applyKeyHash, composer, rootKeyHash)
        NodeUpdater.reuseHash(composer)
        NodeUpdater.set(applyModifier, composer, rootNodeModifier)
        val fillModifier = Sizing.fillMaxSize(base)
        val insetModifier = SparseMapHelpers.G(fillModifier, ws0.F(zb1.s(composer).l, SemanticsHelpers.u(composer)))
        val innerPolicy = BoxPolicyBridge.c(boxAlignment, false)
        val innerKeyHash = UiNodeHelpers.B(composer).hashCode()
        val innerLocals = composer.y()
        val innerNodeModifier = ag.Q(composer, insetModifier)
        composer.c0()
        if (composer.C()) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        NodeUpdater.set(applyPolicy, composer, innerPolicy)
        NodeUpdater.set(applyLocals, composer, innerLocals)
        NodeUpdater.set(applyKeyHash, composer, innerKeyHash)
        NodeUpdater.reuseHash(composer)
        NodeUpdater.set(applyModifier, composer, innerNodeModifier)
        val iconModifier = zb1.d0(MiscUiHelpers.J(Sizing.height(BoxScopes.a(ComposeConstants.h), 64.0f), 0.0f, 0.0f, 4.0f, 0.0f, 11))
        val iconPolicy = BoxPolicyBridge.c(ComposeConstants.j, false)
        val iconKeyHash = UiNodeHelpers.B(composer).hashCode()
        val iconLocals = composer.y()
        val iconNodeModifier = ag.Q(composer, iconModifier)
        composer.c0()
        if (composer.C()) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        NodeUpdater.set(applyPolicy, composer, iconPolicy)
        NodeUpdater.set(applyLocals, composer, iconLocals)
        NodeUpdater.set(applyKeyHash, composer, iconKeyHash)
        NodeUpdater.reuseHash(composer)
        NodeUpdater.set(applyModifier, composer, iconNodeModifier)
        // (dirty shr 3) and 0xe moves onBack's field into bits 1–3 for the button call.
        MiscUiHelpers.c(onBack, null, false, null, null, wh.O(1380303031, SettingsIconLabel(style, 1), composer), composer,
            ((dirty shr 3) and 0xe) or 0x180000, 62)
        // Closes the node holding the back button before the column opens as its sibling.
        composer.r()
        val columnModifier = ws0.G(MiscUiHelpers.G(Sizing.fillMaxSize(base), 24.0f), ws0.v(composer))
        val centered = ComposeConstants.s
        val columnPolicy = ColumnPolicyBridge.a(LayoutArrangements.d, centered, composer, 54)
        val columnKeyHash = UiNodeHelpers.B(composer).hashCode()
        val columnLocals = composer.y()
        val columnNodeModifier = ag.Q(composer, columnModifier)
        composer.c0()
        if (composer.C()) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        NodeUpdater.set(applyPolicy, composer, columnPolicy)
        NodeUpdater.set(applyLocals, composer, columnLocals)
        NodeUpdater.set(applyKeyHash, composer, columnKeyHash)
        NodeUpdater.reuseHash(composer)
        NodeUpdater.set(applyModifier, composer, columnNodeModifier)
        MaterialText.b(SpanHelpers.S(2131427352, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ComposeConstants.i(composer).headlineSmall, composer, 0, 0,
            131070)
        he1.b(composer, Sizing.height(base, 16.0f))
        UiNodeHelpers.a(he1.P(2130968595, composer), null, Sizing.size(base, 128.0f), null, null, 0.0f, composer, 440, 120)
        he1.b(composer, Sizing.height(base, 16.0f))
        // Each branch of this chain renders one status; the keys given to composer.Z differ per
        // branch, so a status change replaces the whole group instead of reusing slots from
        // another branch.
        val value = uiState.value as ConnectionStatus
        if (value is IdleStatus) {
            composer.Z(-1111374489)
            MaterialText.b(SpanHelpers.S(2131427381, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                262142)
            he1.b(composer, Sizing.height(base, 16.0f))
            // viewModelBits == 4 counts as changed without calling composer.h. Each button's lambda is
            // rebuilt whenever the view model changes.
            val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
            var actionSlot = composer.O()
            if (viewModelChanged || actionSlot === empty) {
                // Every ConnectionScreenAction in this function is built with a different number,
                // 1 to 11 in the branches and 0 for the close button.
                actionSlot = ConnectionScreenAction(viewModel, 1)
                composer.j0(actionSlot)
            }
            StyledComposables.f(actionSlot as Function0Bridge, null, false, MiscUiHelpers.g, style, composer, 3072, 6)
            composer.s()
        } else if (value is SearchingStatus) {
            composer.Z(-1110986059)
            StyledComposables.o(null, style, composer, 0)
            he1.b(composer, Sizing.height(base, 8.0f))
            MaterialText.b(SpanHelpers.S(2131427390, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                262142)
            composer.s()
        } else if (value is ConnectingStatus) {
            composer.Z(-1110723954)
            StyledComposables.o(null, style, composer, 0)
            he1.b(composer, Sizing.height(base, 8.0f))
            // The message is formatted from two arguments: the status name and the transport
            // type's name.
            val formatArgs = arrayOfNulls<Any>(2)
            formatArgs[0] = value.name
            formatArgs[1] = value.transportType.name
            MaterialText.b(SpanHelpers.T(2131427385, formatArgs, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                0, 262142)
            composer.s()
        } else if (value is ConnectFailedStatus) {
            composer.Z(-1110091833)
            MaterialText.b(SpanHelpers.T(2131427549, arrayOf<Any?>(value.name), composer), null, (composer.j(ColorSchemeLocal.a) as ColorScheme).errorValue, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            he1.b(composer, Sizing.height(base, 16.0f))
            val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
            var actionSlot = composer.O()
            if (viewModelChanged || actionSlot === empty) {
                actionSlot = ConnectionScreenAction(viewModel, 2)
                composer.j0(actionSlot)
            }
            StyledComposables.f(actionSlot as Function0Bridge, null, false, MiscUiHelpers.h, style, composer, 3072, 6)
            composer.s()
        } else if (value is ErrorStatus) {
            composer.Z(-1109203869)
            MaterialText.b(SpanHelpers.T(2131427395, arrayOf<Any?>(value.message), composer), null, (composer.j(ColorSchemeLocal.a) as ColorScheme).errorValue, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            he1.b(composer, Sizing.height(base, 8.0f))
            MaterialText.b(SpanHelpers.S(2131427387, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                262142)
            he1.b(composer, Sizing.height(base, 16.0f))
            val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
            var actionSlot = composer.O()
            if (viewModelChanged || actionSlot === empty) {
                actionSlot = ConnectionScreenAction(viewModel, 3)
                composer.j0(actionSlot)
            }
            StyledComposables.f(actionSlot as Function0Bridge, null, false, MiscUiHelpers.i, style, composer, 3072, 6)
            val viewModelChangedAgain = viewModelBits == 4 || composer.h(viewModel)
            var secondActionSlot = composer.O()
            if (viewModelChangedAgain || secondActionSlot === empty) {
                secondActionSlot = ConnectionScreenAction(viewModel, 4)
                composer.j0(secondActionSlot)
            }
            wh.l(secondActionSlot as Function0Bridge, null, false, null, null, null, MiscUiHelpers.j, composer, 805306368, 510)
            composer.s()
        } else if (value is DetailedErrorStatus) {
            composer.Z(-1108051599)
            MaterialText.b(value.message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ComposeConstants.i(composer).bodyMedium, composer, 0, 0, 131070)
            he1.b(composer, Sizing.height(base, 16.0f))
            composer.Z(1072639799)
            val iterator = value.options.iterator()
            // Options are numbered from 1: position counts the rows already emitted, so the first
            // label is "1." and the third "3.".
            var position = 0
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val number = position + 1
                if (position < 0) {
                    ag.b0()
                    throw NullPointerException()
                }
                val line = entry
                val lineModifier = MiscUiHelpers.J(base, 0.0f, 0.0f, 0.0f, 6.0f, 7)
                val linePolicy = RowLayout.a(rowArrangement, rowAlignment, composer, 0)
                val lineKeyHash = UiNodeHelpers.B(composer).hashCode()
                val lineLocals = composer.y()
                val lineNodeModifier = ag.Q(composer, lineModifier)
                composer.c0()
                if (composer.C()) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                NodeUpdater.set(applyPolicy, composer, linePolicy)
                NodeUpdater.set(applyLocals, composer, lineLocals)
                NodeUpdater.set(applyKeyHash, composer, lineKeyHash)
                NodeUpdater.reuseHash(composer)
                NodeUpdater.set(applyModifier, composer, lineNodeModifier)
                val label = "$number."
                val typography = TypographyLocal.a
                MaterialText.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.j(typography) as Typography).bodyMedium, composer, 0, 0,
                    131070)
                he1.b(composer, Sizing.width(base, 8.0f))
                MaterialText.b(line, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.j(typography) as Typography).bodyMedium, composer, 0, 0,
                    131070)
                composer.r()
                position = number
            }
            composer.s()
            val footer = value.details
            // The details footer gets its own group with the onSurfaceVariant color and the
            // bodySmall style.
            composer.Z(-1107469729)
            he1.b(composer, Sizing.height(base, 12.0f))
            val footerStyle = (composer.j(TypographyLocal.a) as Typography).bodySmall
            MaterialText.b(footer, null, (composer.j(ColorSchemeLocal.a) as ColorScheme).onSurfaceVariantValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, footerStyle, composer, 0, 0,
                131066)
            composer.s()
            he1.b(composer, Sizing.height(base, 16.0f))
            val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
            var actionSlot = composer.O()
            if (viewModelChanged || actionSlot === empty) {
                actionSlot = ConnectionScreenAction(viewModel, 5)
                composer.j0(actionSlot)
            }
            StyledComposables.f(actionSlot as Function0Bridge, null, false, MiscUiHelpers.k, style, composer, 3072, 6)
            composer.s()
        } else if (value is ConnectedStatus) {
            composer.Z(-1106810638)
            val secondArgs = arrayOfNulls<Any>(1)
            val firstArgs = arrayOfNulls<Any>(1)
            // Both lines call info.info() separately: the first formats its name, the second its
            // firmware.
            val info = value.connection
            firstArgs[0] = info.info().name
            MaterialText.b(SpanHelpers.T(2131427371, firstArgs, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                0, 262142)
            secondArgs[0] = info.info().firmware
            MaterialText.b(SpanHelpers.T(2131427380, secondArgs, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                0, 262142)
            composer.s()
        } else {
            // DeviceChoiceStatus and the states after it are handled inside this else. headlineRes
            // starts at the resource the NoInstrumentsStatus heading also uses and changes only in
            // the no-match path.
            val isResults = value is DeviceChoiceStatus
            var headlineRes = 2131427383
            if (isResults) {
                composer.Z(-1106404817)
                val results = value as DeviceChoiceStatus
                val entries = results.choices
                var matchCount: Int
                if (entries != null && entries.isEmpty()) {
                    matchCount = 0
                } else {
                    val iterator = entries.iterator()
                    matchCount = 0
                    while (iterator.hasNext()) {
                        // Counts only DiscoveredChoice entries; a count above 1 picks the plural heading.
                        if (iterator.next() is DiscoveredChoice && ++matchCount < 0) {
                            ag.a0()
                            throw NullPointerException()
                        }
                    }
                }
                if (matchCount > 0) {
                    composer.Z(-1106189584)
                    // Example: two DiscoveredChoice entries pick 2131427382, exactly one picks
                    // 2131427384.
                    MaterialText.b(SpanHelpers.S(if (matchCount > 1) 2131427382 else 2131427384, composer), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                    he1.b(composer, Sizing.height(base, 8.0f))
                    MaterialText.b(SpanHelpers.S(2131427388, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142)
                    composer.s()
                } else {
                    composer.Z(-1105745354)
                    if (entries == null || !entries.isEmpty()) {
                        val iterator = entries.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            // Among results with no DiscoveredChoice entry, any UsbChoice carrying a label switches the
                            // heading.
                            if (entry is UsbChoice && entry.label != null) {
                                headlineRes = 2131427391
                                break
                            }
                        }
                    }
                    MaterialText.b(SpanHelpers.S(headlineRes, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142)
                    he1.b(composer, Sizing.height(base, 8.0f))
                    MaterialText.b(SpanHelpers.S(2131427389, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142)
                    composer.s()
                }
                he1.b(composer, Sizing.height(base, 8.0f))
                composer.Z(1072743097)
                for (item in entries) {
                    val entry = item
                    var subtitle: String?
                    if (entry is DiscoveredChoice) {
                        composer.Z(1591205653)
                        // The subtitle formats the transport type's name; a non-null mismatch
                        // switches to another resource and is added as the second argument.
                        val match = entry.instrument
                        val detail = match.mismatch
                        val group = match.transportType
                        if (detail == null) {
                            composer.Z(-1791178797)
                            subtitle = SpanHelpers.T(2131427374, arrayOf<Any?>(group.name), composer)
                            composer.s()
                        } else {
                            composer.Z(-1791017349)
                            subtitle = SpanHelpers.T(2131427375, arrayOf<Any?>(group.name, detail), composer)
                            composer.s()
                        }
                        composer.s()
                    } else {
                        // A choice that is neither kind closes its group, reports through
                        // OutlinedThrows.n and returns from statusScreen.
                        if (entry !is UsbChoice) {
                            composer.Z(-1611241261)
                            composer.s()
                            OutlinedThrows.n()
                            return
                        }
                        composer.Z(1591876152)
                        val reason = entry.label
                        if (reason == null) {
                            composer.Z(1591929099)
                            composer.s()
                            subtitle = null
                        } else {
                            composer.Z(1591929100)
                            subtitle = SpanHelpers.T(2131427376, arrayOf<Any?>(reason), composer)
                            composer.s()
                        }
                        // A UsbChoice without a reason falls back to a fixed string.
                        if (subtitle == null) {
                            composer.Z(-1611212213)
                            subtitle = SpanHelpers.S(2131427377, composer)
                            composer.s()
                        } else {
                            composer.Z(-1611217142)
                            composer.s()
                        }
                        composer.s()
                    }
                    // The title is the instrument's name for a DiscoveredChoice and displayNameOf
                    // the USB device for a UsbChoice.
                    val title = if (entry is DiscoveredChoice) entry.instrument.name else displayNameOf((entry as UsbChoice).entry.device)
                    // The item action is rebuilt when viewModel or this entry changes; the
                    // non-short-circuit or makes composer.h(entry) run on every pass.
                    val itemChanged = (viewModelBits == 4 || composer.h(viewModel)) or composer.h(entry)
                    var itemActionSlot = composer.O()
                    if (itemChanged || itemActionSlot === empty) {
                        itemActionSlot = ValueAction(viewModel, entry, 11)
                        composer.j0(itemActionSlot)
                    }
                    StyledComposables.d(title, subtitle, itemActionSlot as Function0Bridge, null, style, composer, 0)
                    he1.b(composer, Sizing.height(base, 4.0f))
                }
                composer.s()
                // A non-null notice adds an error-colored line under the list.
                val summary = results.notice
                if (summary == null) {
                    composer.Z(-1103283304)
                    composer.s()
                } else {
                    composer.Z(-1103283303)
                    he1.b(composer, Sizing.height(base, 12.0f))
                    MaterialText.b(summary, null, (composer.j(ColorSchemeLocal.a) as ColorScheme).errorValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(TypographyLocal.a) as Typography).bodyMedium, composer, 0, 0, 131066)
                    composer.s()
                }
                he1.b(composer, Sizing.height(base, 12.0f))
                val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
                var actionSlot = composer.O()
                if (viewModelChanged || actionSlot === empty) {
                    actionSlot = ConnectionScreenAction(viewModel, 6)
                    composer.j0(actionSlot)
                }
                StyledComposables.f(actionSlot as Function0Bridge, null, false, MiscUiHelpers.l, style, composer, 3072, 6)
                composer.s()
            } else if (value is NoInstrumentsStatus) {
                composer.Z(-1102585741)
                MaterialText.b(SpanHelpers.S(2131427383, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    262142)
                he1.b(composer, Sizing.height(base, 16.0f))
                MaterialText.b(SpanHelpers.S(2131427392, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ComposeConstants.i(composer).labelLarge, composer,
                    0, 0, 131070)
                he1.b(composer, Sizing.height(base, 8.0f))
                val listPolicy = ColumnPolicyBridge.a(LayoutArrangements.c, centered, composer, 48)
                val listKeyHash = UiNodeHelpers.B(composer).hashCode()
                val listLocals = composer.y()
                val listNodeModifier = ag.Q(composer, base)
                composer.c0()
                if (composer.C()) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                NodeUpdater.set(applyPolicy, composer, listPolicy)
                NodeUpdater.set(applyLocals, composer, listLocals)
                NodeUpdater.set(applyKeyHash, composer, listKeyHash)
                NodeUpdater.reuseHash(composer)
                NodeUpdater.set(applyModifier, composer, listNodeModifier)
                composer.Z(1119954223)
                val iterator = value.labels.iterator()
                while (iterator.hasNext()) {
                    MaterialText.b(iterator.next(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142)
                }
                composer.s()
                composer.r()
                he1.b(composer, Sizing.height(base, 16.0f))
                val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
                var actionSlot = composer.O()
                if (viewModelChanged || actionSlot === empty) {
                    actionSlot = ConnectionScreenAction(viewModel, 7)
                    composer.j0(actionSlot)
                }
                StyledComposables.f(actionSlot as Function0Bridge, null, false, MiscUiHelpers.m, style, composer, 3072, 6)
                composer.s()
            } else if (value is UnverifiedStatus) {
                composer.Z(1072841919)
                val name = value.connection.info().name
                val details = value.serial
                // The panel is shown only while readConnectionState(connectionState).hasFailure is true.
                val panel = if (readConnectionState(connectionState).hasFailure) panelState else null
                val count = readCount(counter)
                val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
                var primarySlot = composer.O()
                if (viewModelChanged || primarySlot === empty) {
                    primarySlot = ConnectionScreenAction(viewModel, 8)
                    composer.j0(primarySlot)
                }
                val onPrimary = primarySlot as Function0Bridge
                val viewModelChangedAgain = viewModelBits == 4 || composer.h(viewModel)
                var secondarySlot = composer.O()
                if (viewModelChangedAgain || secondarySlot === empty) {
                    secondarySlot = ConnectionScreenAction(viewModel, 9)
                    composer.j0(secondarySlot)
                }
                val onSecondary = secondarySlot as Function0Bridge
                // The extra action captures panelState and dialogShown and is rebuilt when either
                // changes; the non-short-circuit or calls both checks every time.
                val extraChanged = composer.f(dialogShown) or composer.h(panelState)
                var extraSlot = composer.O()
                if (extraChanged || extraSlot === empty) {
                    extraSlot = ValueAction(panelState, dialogShown, 12)
                    composer.j0(extraSlot)
                }
                // changed is 0, so detailsSection computes every parameter's field itself.
                detailsSection(name, details, panel, count, onPrimary, onSecondary, extraSlot as Function0Bridge, composer, 0)
                composer.s()
            } else if (value is DetachedStatus) {
                composer.Z(-1101036733)
                val heading = SpanHelpers.S(2131427373, composer)
                val headingStyle = ComposeConstants.i(composer).titleMedium
                val formatArgs = arrayOfNulls<Any>(1)
                MaterialText.b(heading, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 0, 0, 131070)
                he1.b(composer, Sizing.height(base, 8.0f))
                formatArgs[0] = value.name
                val body = SpanHelpers.T(2131427372, formatArgs, composer)
                val colors = ColorSchemeLocal.a
                MaterialText.b(body, null, (composer.j(colors) as ColorScheme).errorValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    262138)
                // The message comes from viewModel.tagState; when it is null only the empty group
                // is emitted.
                val note = readMessage(message)
                if (note == null) {
                    composer.Z(-1100533945)
                    composer.s()
                } else {
                    composer.Z(-1100533944)
                    he1.b(composer, Sizing.height(base, 8.0f))
                    MaterialText.b(note, null, (composer.j(colors) as ColorScheme).errorValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262138)
                    composer.s()
                }
                he1.b(composer, Sizing.height(base, 16.0f))
                val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
                var actionSlot = composer.O()
                if (viewModelChanged || actionSlot === empty) {
                    actionSlot = ConnectionScreenAction(viewModel, 10)
                    composer.j0(actionSlot)
                }
                StyledComposables.f(actionSlot as Function0Bridge, null, false, MiscUiHelpers.n, style, composer, 3072, 6)
                composer.s()
            } else {
                // UsbPendingStatus is the last status handled; anything else closes its group,
                // reports through OutlinedThrows.n and returns from statusScreen.
                if (value !is UsbPendingStatus) {
                    composer.Z(1072532884)
                    composer.s()
                    OutlinedThrows.n()
                    return
                }
                composer.Z(-1099987352)
                MaterialText.b(SpanHelpers.S(2131427393, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ComposeConstants.i(composer).titleMedium, composer,
                    0, 0, 131070)
                he1.b(composer, Sizing.height(base, 8.0f))
                MaterialText.b(displayNameOf(value.entry.device), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                he1.b(composer, Sizing.height(base, 16.0f))
                MaterialText.b(SpanHelpers.S(2131427394, composer), null, (composer.j(ColorSchemeLocal.a) as ColorScheme).errorValue, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 0, 0, 262138)
                he1.b(composer, Sizing.height(base, 16.0f))
                val buttonsPolicy = RowLayout.a(rowArrangement, rowAlignment, composer, 0)
                val buttonsKeyHash = UiNodeHelpers.B(composer).hashCode()
                val buttonsLocals = composer.y()
                val buttonsNodeModifier = ag.Q(composer, base)
                composer.c0()
                if (composer.C()) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                NodeUpdater.set(applyPolicy, composer, buttonsPolicy)
                NodeUpdater.set(applyLocals, composer, buttonsLocals)
                NodeUpdater.set(applyKeyHash, composer, buttonsKeyHash)
                NodeUpdater.reuseHash(composer)
                NodeUpdater.set(applyModifier, composer, buttonsNodeModifier)
                val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
                var declineSlot = composer.O()
                if (viewModelChanged || declineSlot === empty) {
                    declineSlot = ConnectionScreenAction(viewModel, 11)
                    composer.j0(declineSlot)
                }
                wh.j(declineSlot as Function0Bridge, null, false, null, null, null, null, MiscUiHelpers.o, composer, 805306368, 510)
                he1.b(composer, Sizing.width(base, 8.0f))
                val viewModelChangedAgain = viewModelBits == 4 || composer.h(viewModel)
                // The accept action also captures the status value, so a new UsbPendingStatus
                // object rebuilds it even when viewModel is unchanged.
                val anyChanged = composer.h(value) or viewModelChangedAgain
                var acceptSlot = composer.O()
                if (anyChanged || acceptSlot === empty) {
                    acceptSlot = ValueAction(viewModel, value, 13)
                    composer.j0(acceptSlot)
                }
                StyledComposables.f(acceptSlot as Function0Bridge, null, false, MiscUiHelpers.p, style, composer, 3072, 6)
                composer.r()
                composer.s()
            }
        }
        // When panelState.request yields no request, the flag is handled through SemanticsHelpers.q; otherwise the
        // request is shown with a dismiss action.
        if (readFlag(dialogShown)) {
            composer.Z(-1098765828)
            val request = panelState.request.a() as ConfirmRequest?
            if (request == null) {
                composer.Z(-1098532243)
                val flagChanged = composer.f(dialogShown)
                var dismissSlot = composer.O()
                if (flagChanged || dismissSlot === empty) {
                    dismissSlot = DialogDismissAction(dialogShown, 2)
                    composer.j0(dismissSlot)
                }
                SemanticsHelpers.q(dismissSlot as Function0Bridge, composer)
                composer.s()
            } else {
                composer.Z(-1098446373)
                val flagChanged = composer.f(dialogShown)
                var dismissSlot = composer.O()
                if (flagChanged || dismissSlot === empty) {
                    dismissSlot = DialogDismissAction(dialogShown, 3)
                    composer.j0(dismissSlot)
                }
                he1.a(request, dismissSlot as Function0Bridge, composer, 0)
                composer.s()
            }
            composer.s()
        } else {
            composer.Z(-1098334339)
            composer.s()
        }
        // isFinalState decides whether the close action, ConnectionScreenAction 0, appears below
        // everything else.
        if (isFinalState(uiState.value as ConnectionStatus)) {
            composer.Z(-1098277144)
            he1.b(composer, Sizing.height(base, 24.0f))
            val viewModelChanged = viewModelBits == 4 || composer.h(viewModel)
            var closeSlot = composer.O()
            if (viewModelChanged || closeSlot === empty) {
                closeSlot = ConnectionScreenAction(viewModel, 0)
                composer.j0(closeSlot)
            }
            wh.l(closeSlot as Function0Bridge, null, false, null, null, null, MiscUiHelpers.q, composer, 805306368, 510)
            composer.s()
        } else {
            composer.Z(-1097887939)
            composer.s()
        }
        // These close the column, inner box and root nodes opened above; the icon node was closed
        // after its button.
        composer.r()
        composer.r()
        composer.r()
    } else {
        composer.U()
    }
    // The restart block gets the original changed rather than dirty, so a restart checks viewModel
    // and onBack again.
    val recompose = composer.t()
    if (recompose != null) {
        recompose.d = StatusScreenRestart(viewModel, onBack, changed, 0)
    }
}

/**
 * Converts a count of unit into milliseconds, capped at Long.MAX_VALUE / 2. Ordinals 2 to 6 are
 * MILLISECONDS through DAYS in DurationUnit's declaration order; any other unit is reported
 * through OutlinedThrows.o and yields 0.
 */
fun Long.multiplyByUnit(unit: DurationUnit): Long {
    val multiplier = when (unit.ordinal) {
        2 -> 1L
        3 -> 1000L
        4 -> 60000L
        5 -> 3600000L
        6 -> 86400000L
        else -> {
            OutlinedThrows.o(unit, "Wrong unit for millisMultiplier: ")
            return 0L
        }
    }

    // 0 and 1 return at once, as does a multiplier of 1, which returns the count itself under the
    // same cap.
    if (this == 0L) return 0L
    if (this == 1L) return if (multiplier <= Long.MAX_VALUE / 2) multiplier else Long.MAX_VALUE / 2
    if (multiplier == 1L) return if (this <= Long.MAX_VALUE / 2) this else Long.MAX_VALUE / 2

    // The two bit lengths bound the product: below 63 bits it is under 2^62 and within the cap,
    // above 63 it is at least 2^62 and over it, and at exactly 63 it is computed and compared.
    // Example: 90 (7 bits) with MINUTES (60000, 16 bits) gives 23, so the result is 5400000.
    val bitsUsed = 128 - java.lang.Long.numberOfLeadingZeros(this) - java.lang.Long.numberOfLeadingZeros(multiplier)
    if (bitsUsed < 63) return this * multiplier
    if (bitsUsed > 63) return Long.MAX_VALUE / 2

    val result = this * multiplier
    if (result <= Long.MAX_VALUE / 2) return result

    return Long.MAX_VALUE / 2
}
