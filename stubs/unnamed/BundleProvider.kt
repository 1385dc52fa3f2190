package unnamed

import android.os.Bundle

/** Stands for androidx.savedstate's SavedStateRegistry.SavedStateProvider as the registry copy calls it (provide = saveState). */
fun interface BundleProvider {
    fun provide(): Bundle
}
