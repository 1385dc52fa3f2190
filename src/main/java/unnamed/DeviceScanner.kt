package unnamed

/** The USB side of the app: AndroidStateHelper kind 13, holding the UsbManager. */
typealias DeviceScanner = AndroidStateHelper
