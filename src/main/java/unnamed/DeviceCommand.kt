package unnamed

/**
 * The Nord commands the app sends, by request sub-op (the reply carries sub-op + 1). No file of the
 * app shows the numbers: they are chosen here, and an emulated Nord must answer the same ones.
 */
enum class DeviceCommand(val subOp: Byte) {
    SELECT_PRESET(0x10),
    DELETE_ITEM(0x20),
    SET_NAME(0x22),
}
