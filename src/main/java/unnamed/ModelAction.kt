package unnamed

/** ConnectionCoordinatorCoroutine's name for the view model's one-argument callbacks. */
typealias ModelAction = ViewModelAction
