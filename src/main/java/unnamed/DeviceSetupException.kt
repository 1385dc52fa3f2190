package unnamed

/** The instrument needs a setting changed: [explanation] says why, [steps] how. */
class DeviceSetupException(message: String, explanation: String, steps: List<String>) :
    InstrumentException(message, null, explanation, steps)
