package unnamed

/** Bridges kotlinx.serialization.KSerializer. */
typealias yv0 = kotlinx.serialization.KSerializer<Any?>
