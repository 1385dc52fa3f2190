package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

/** Bridges androidx.lifecycle's CreationExtras. */
typealias CreationExtrasData = CreationExtras
