package unnamed

/** Stands for the drag callback of a mouse selection start. */
class SelectionStartDrag(handler: MouseSelectionHandler, kind: Any?, consumeMoves: BooleanBox, variant: Byte)
