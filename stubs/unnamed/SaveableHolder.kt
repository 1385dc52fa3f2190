package unnamed

import androidx.compose.runtime.Composer

/**
 * Stands for Compose's SaveableStateHolder as the copied LazySaveableStateHolder (RetainingStateHolder) sees it:
 * RenderContent = SaveableStateProvider(key, content), discard = removeState(key).
 */
interface SaveableHolder {
    fun RenderContent(key: Any?, content: ComposableLambdaImpl, nj: Composer, changed: Int)

    fun discard(key: Any?)
}
