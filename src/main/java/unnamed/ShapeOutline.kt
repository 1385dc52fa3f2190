package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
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
            builder.composable(
                route as KClass<Any>,
                content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
            )
        }
    }
}
