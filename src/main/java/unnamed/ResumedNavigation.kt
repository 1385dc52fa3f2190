package unnamed

import androidx.navigation.NavHostController

/**
 * The navigation EventFilterCollector runs once the screen is resumed, picked by [kind]: 0 leaves the
 * screen (back), 1 opens the preset editor.
 */
class ResumedNavigation(@JvmField val sink: NavHostController, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> pa1.k(sink)
        else -> pa1.i(sink, EditorRoute, l8.i)
    }
}
