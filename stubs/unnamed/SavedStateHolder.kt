package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/** Stands for androidx.savedstate's internal SavedStateRegistryImpl, with the members AndroidStateHelper kinds 6 and 7 use. */
class SavedStateHolder(@JvmField val owner: Owner) {
    /** Stands for SavedStateRegistryOwner. */
    interface Owner {
        fun currentLifecycle(): LifecycleView
    }

    /** Stands for the owner's Lifecycle; phase is its current state. */
    interface LifecycleView {
        val phase: Lifecycle.State
    }

    /** Stands for the MutableScatterMap of providers (its table fields are internal). */
    class ProviderMap {
        @JvmField
        var keys: Array<Any?> = arrayOfNulls(8)

        @JvmField
        var values: Array<Any?> = arrayOfNulls(8)

        @JvmField
        var metadata: LongArray = LongArray(2) { -9187201950435737472L }

        /**
         * A key holding null counts as absent here, unlike MutableScatterMap.
         */
        fun containsKey(key: Any?): Boolean = get(key) != null

        fun get(key: Any?): Any? {
            for (i in keys.indices) if (keys[i] == key && values[i] != null) return values[i]
            return null
        }

        fun put(key: Any?, value: Any?) {
            throw UnsupportedOperationException("stand-in for a library internal")
        }
    }

    var isAttached: Boolean = false
    var isRestored: Boolean = false
    var restoredState: Bundle? = null
    val lock = Any()
    val providers = ProviderMap()
    var isAllowingSavingState: Boolean = true

    /**
     * Only sets the flag; the library also checks and observes the lifecycle.
     */
    fun attach() {
        isAttached = true
    }
}
