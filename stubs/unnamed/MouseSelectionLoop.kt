package unnamed

/** Stands for the awaitEachGesture body of the copied mouse selection (a suspend lambda). */
class MouseSelectionLoop(counter: ClickCounter, handler: MouseSelectionHandler, listener: DragListener, completion: Any?)
