/*
 * Acts as a no-argument callback that returns whatever the chosen navigation call returns; every
 * kind other than 0, not only 1, takes the editor branch with the SingleTopOptions.i options.
 */
package unnamed

import androidx.navigation.NavHostController

/**
 * The navigation ConnectionNavigationEffect runs once the screen is resumed, picked by [kind]: 0 leaves the
 * screen (back), 1 opens the preset editor.
 */
class ResumedNavigation(@JvmField val navController: NavHostController, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> StyledComposables.k(navController)
        else -> StyledComposables.i(navController, EditorRoute, SingleTopOptions.i)
    }
}
