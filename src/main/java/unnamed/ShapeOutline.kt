package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlin.reflect.KClass

/**
 * The R8-merged name `ShapeOutline`: as a type it stands for Compose UI's `Outline` (the shape drawn by the
 * copied drawing code); its static `addRoute` bridges navigation-compose's `composable<T>()`.
 */
abstract class ShapeOutline {
    companion object {
        /** Registers the destination of [route] (a `@Serializable` route class) showing [content]. */
        @JvmStatic
        fun addRoute(builder: NavGraphBuilder, route: KClass<*>, content: ComposeState) {
            @Suppress("UNCHECKED_CAST")
            builder.composable(route as KClass<Any>, content = asContent(content))
        }

        /**
         * [content] is a Function4 among other arities, so Kotlin's checked cast to a function type (which
         * takes the first arity it finds) would fail; a plain JVM cast is what compiled callers do.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> asContent(content: Any): T = content as T
    }
}
