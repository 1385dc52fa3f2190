/*
 * Reads a CompositionLocal's value from a CompositionLocalMap by indexing the map with the key,
 * with no composable scope needed.
 */
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

/** Bridges Compose's CompositionLocalMap.get(key): the value of [key] in [map] (its default when absent). */
object LocalReader {
    @JvmStatic
    fun <T> read(map: CompositionLocalMap, key: CompositionLocal<T>): T = map[key]
}
