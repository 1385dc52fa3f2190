package unnamed

/** ConnectionCoordinatorCoroutine's name for the view model that a regression run works for. */
typealias SetupModel = InstrumentViewModel
