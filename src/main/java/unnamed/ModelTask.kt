package unnamed

/** ConnectionCoordinatorCoroutine's name for the view model's suspending callbacks. */
typealias ModelTask<T> = ViewModelTask<T>
