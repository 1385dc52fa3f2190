/*
 * Lifts visibility checks and opts in to the internal text API so this file can alias TextLayout
 * and call its members; each extension forwards to one layout query.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalPlatformTextApi::class)

package unnamed

import android.text.Layout
import androidx.compose.ui.text.android.InternalPlatformTextApi
import androidx.compose.ui.text.android.TextLayout
import androidx.compose.ui.text.android.getLineForOffset

/**
 * Bridges Compose ui-text's module-internal TextLayout under the name CursorOffsetCache gives it,
 * and the calls it makes on it and on its android.text.Layout.
 */
internal typealias LineLayout = TextLayout

internal fun LineLayout.lineEnd(line: Int): Int = getLineEnd(line)

/**
 * upstream chooses which side of a line or direction boundary the offset belongs to. The primary
 * position follows the paragraph's direction.
 */
internal fun LineLayout.primaryOffset(offset: Int, upstream: Boolean): Float = getPrimaryHorizontal(offset, upstream)

internal fun LineLayout.secondaryOffset(offset: Int, upstream: Boolean): Float = getSecondaryHorizontal(offset, upstream)

/**
 * Uses ui-text's getLineForOffset helper, which honors upstream, rather than Layout's one-argument
 * method.
 */
internal fun Layout.lineOf(offset: Int, upstream: Boolean): Int = getLineForOffset(offset, upstream)
