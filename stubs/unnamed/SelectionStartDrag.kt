package unnamed

import kotlin.jvm.internal.Ref.BooleanRef

/** Stands for the drag callback of a mouse selection start. */
class SelectionStartDrag(handler: MouseSelectionHandler, kind: Any?, consumeMoves: BooleanRef, variant: Byte)
