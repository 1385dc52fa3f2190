/*
 * Wraps a one-dimensional velocity tracker fed with per-event deltas instead of positions.
 */
package unnamed

import androidx.compose.ui.input.pointer.util.VelocityTracker1D

/** Bridges Compose UI's VelocityTracker1D over scroll deltas (differential data; addSample = addDataPoint, velocity = calculateVelocity). */
class AxisVelocityTracker(val tracker: VelocityTracker1D = VelocityTracker1D(true)) {
    /**
     * Swaps the arguments into the tracker's order, time first.
     */
    fun addSample(value: Float, timeMillis: Long) = tracker.addDataPoint(timeMillis, value)

    /**
     * The result is clamped to the given maximum in either direction.
     */
    fun velocity(maximumVelocity: Float): Float = tracker.calculateVelocity(maximumVelocity)
}
