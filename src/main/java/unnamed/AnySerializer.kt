package unnamed

/** Bridges kotlinx.serialization.KSerializer of any value, as the copied code types it. */
typealias AnySerializer = kotlinx.serialization.KSerializer<Any?>
