/*
 * Gives a caret or offset position from a line layout, or adds up what a suspending updater
 * consumes, with both paths sharing one stored float. The line constructor enables only
 * measureOffset and the updater constructor only accumulate; calling the other method fails on the
 * null field. measureOffset remembers just its last stored result under an integer key, and
 * accumulate adds onto that same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal class CursorOffsetCache {
    private val line: LineLayout?
    private val positionUpdater: (suspend (Float) -> Float)?
    private var lastKey: Int
    private var accumulated = 0f

    constructor(line: LineLayout) {
        this.line = line
        this.positionUpdater = null
        // A key from a non-negative offset is never -1, so the first measurement is always
        // computed.
        lastKey = -1
    }

    constructor(lastKey: Int, positionUpdater: suspend (Float) -> Float) {
        this.line = null
        this.positionUpdater = positionUpdater
        this.lastKey = lastKey
    }

    fun measureOffset(offset: Int, usePrimaryDirection: Boolean, usePreviousCursor: Boolean, isHorizontal: Boolean): Float {
        val line = this.line!!
        val atBidiRunBoundary = usePrimaryDirection && run {
            val lineIndex = line.layout.lineOf(offset, usePrimaryDirection)
            val lineStart = line.layout.getLineStart(lineIndex)
            val lineEnd = line.lineEnd(lineIndex)
            (offset == lineStart) || (offset == lineEnd)
        }

        // Each offset gets four slots for axis and line-edge case; offset 5, horizontal and not at
        // an edge gives 5 * 4 + 1 = 21.
        val cacheKey = offset * 4 + when {
            isHorizontal && atBidiRunBoundary -> +0
            isHorizontal -> +1
            atBidiRunBoundary -> +2
            else -> +3
        }

        // A hit returns the stored value even when usePreviousCursor is false; that flag only
        // controls storing.
        if (lastKey == cacheKey) {
            return accumulated
        }

        val result = if (isHorizontal) {
            line.primaryOffset(offset, usePrimaryDirection)
        } else {
            line.secondaryOffset(offset, usePrimaryDirection)
        }

        if (usePreviousCursor) {
            lastKey = cacheKey
            accumulated = result
        }

        return result
    }

    suspend fun accumulate(delta: Float) {
        val consumed = positionUpdater!!(delta)
        accumulated += consumed
    }
}
