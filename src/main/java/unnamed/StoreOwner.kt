package unnamed

import androidx.lifecycle.ViewModelStoreOwner

/** Bridges androidx.lifecycle's ViewModelStoreOwner. */
typealias StoreOwner = ViewModelStoreOwner
