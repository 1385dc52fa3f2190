package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * Stands for Compose's SaveableStateRegistry as the copied LazySaveableStateHolder (RetainingStateHolder) sees it:
 * resolve = registerProvider, toMap = performSave.
 */
interface SaveableRegistry {
    fun resolve(key: String, writer: Function0<Any?>): SaveableStateRegistry.Entry

    fun canBeSaved(value: Any?): Boolean

    fun toMap(): Map<*, *>

    fun consumeRestored(key: String): Any?
}
