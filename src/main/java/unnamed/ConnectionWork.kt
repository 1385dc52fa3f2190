package unnamed

/** The view model's name for [UsbDetachWatcher], its connection jobs over the coordinator. */
typealias ConnectionWork = UsbDetachWatcher
