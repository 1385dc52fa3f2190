package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

/** Bridges androidx.lifecycle's CreationExtras.Empty (INSTANCE, as compiled code names the object). */
typealias EmptyCreationExtras = CreationExtras.Empty

val CreationExtras.Empty.INSTANCE: CreationExtras.Empty get() = this
