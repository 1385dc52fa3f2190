package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/** Bridges androidx.lifecycle's HasDefaultViewModelProviderFactory (creationExtras = defaultViewModelCreationExtras). */
typealias ExtrasProvider = HasDefaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.creationExtras(): CreationExtras = defaultViewModelCreationExtras
