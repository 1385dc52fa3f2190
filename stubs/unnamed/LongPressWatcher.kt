package unnamed

import kotlin.jvm.internal.Ref.LongRef

/** Stands for the long-press wait of touchSelectionSubsequentPress (a suspend lambda). */
class LongPressWatcher(@JvmField val pointerId: Long, @JvmField val offset: LongRef, completion: Any?)
