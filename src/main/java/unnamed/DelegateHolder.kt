/*
 * Owns one SaveableStateRegistry built from the restored values and forwards registration, saving
 * and restore lookups to it.
 */
package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** Bridges Compose's SaveableStateRegistry(restoredValues, canBeSaved) under the names RetainingStateHolder calls. */
@Suppress("UNCHECKED_CAST")
class DelegateHolder(restored: Map<*, *>?, canBeSaved: (Any) -> Boolean) {
    private val registry = SaveableStateRegistry(restored as Map<String, List<Any?>>?, canBeSaved)

    fun resolve(key: String, writer: Function0<Any?>): SaveableStateRegistry.Entry = registry.registerProvider(key, writer)

    /**
     * A null value is never savable here, and the registry is asked only about non-null values.
     */
    fun canBeSaved(value: Any?): Boolean = value != null && registry.canBeSaved(value)

    fun toMap(): Map<*, *> = registry.performSave()

    fun consumeRestored(key: String): Any? = registry.consumeRestored(key)
}
