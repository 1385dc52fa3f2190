package unnamed

/** ConnectionCoordinatorCoroutine's name for the view model's plain callbacks. */
typealias ModelCallback<T> = ViewModelCallback<T>
