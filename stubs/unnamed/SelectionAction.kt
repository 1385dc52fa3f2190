package unnamed

/** Stands for foundation's SelectionManager action lambdas (copy, select all). */
class SelectionAction(manager: SelectionManager, kind: Byte)
