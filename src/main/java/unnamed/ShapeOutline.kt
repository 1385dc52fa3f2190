/*
 * Groups static helpers on an abstract type. addRoute registers a typed navigation destination
 * whose content is the given composable lambda. totalUnits sums, for a list of sizes, how many
 * whole units each one takes.
 */
package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlin.reflect.KClass

/**
 * The R8-merged name `ShapeOutline`: as a type it stands for Compose UI's `Outline` (the shape drawn by the
 * copied drawing code); its static `addRoute` bridges navigation-compose's `composable<T>()`; `totalUnits` is app code (Nord storage
 * calibration).
 */
abstract class ShapeOutline {
    companion object {
        /** Registers the destination of [route] (a `@Serializable` route class) showing [content]. */
        @JvmStatic
        fun addRoute(builder: NavGraphBuilder, route: KClass<*>, content: ComposableLambdaImpl) {
            @Suppress("UNCHECKED_CAST")
            builder.composable(route as KClass<Any>, content = asContent(content))
        }

        /**
         * The units [sizes] take when each is rounded up to whole units of [unit] bytes (the Nord storage calibration);
         * it never grows as [unit] grows.
         */
        @JvmStatic
        fun totalUnits(unit: Int, sizes: List<Int>): Long {
            // The total is a Long, so many large sizes do not overflow an Int; an empty list
            // totals 0.
            var total = 0L
            for (size in sizes) {
                // Rounds up by adding unit - 1 before dividing: with unit 512, sizes 1000 and 512
                // take 2 and 1 units, 3 in all; a unit of 0 makes the division throw
                // ArithmeticException.
                total += (size.toLong() + unit - 1) / unit
            }
            return total
        }

        /** Material3's getString(id) on the copied composer (stand-in). */
        @JvmStatic
        fun stringResource(id: Int, recorder: CompositionRecorder): String = throw UnsupportedOperationException("stand-in for a library internal")

        /** changedToUp (the copied name is misleading; stand-in). */
        @JvmStatic
        fun hasMoved(change: PointerEventData.Change): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

        /** changedToDownIgnoreConsumed (the copied name is misleading; stand-in). */
        @JvmStatic
        fun isReleased(change: PointerEventData.Change): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

        /**
         * [content] is a Function4 among other arities, so Kotlin's checked cast to a function type (which
         * takes the first arity it finds) would fail; a plain JVM cast is what compiled callers do.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> asContent(content: Any): T = content as T
    }
}
