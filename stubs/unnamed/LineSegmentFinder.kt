package unnamed

import android.text.SegmentFinder

/** Stands for Compose ui-text's internal adapter (toAndroidSegmentFinder) from its segment finder to the platform's. */
class LineSegmentFinder(private val finder: BoundaryFinder) : SegmentFinder() {
    override fun previousStartBoundary(offset: Int): Int = finder.previousStart(offset)

    override fun previousEndBoundary(offset: Int): Int = finder.previousEnd(offset)

    override fun nextStartBoundary(offset: Int): Int = finder.nextStart(offset)

    override fun nextEndBoundary(offset: Int): Int = finder.nextEnd(offset)
}
