package unnamed

/** Stands for protobuf-lite's MapFieldSchemas. */
object MapSchemas {
    /**
     * Null here, while protobuf-lite's MapFieldSchemas.lite() gives a MapFieldSchemaLite.
     */
    @JvmField
    var liteMaps: Any? = null

    @JvmField
    var fullMaps: Any? = null
}
