package unnamed

/** Stands for protobuf-lite's SchemaUtil: the full runtime's message class, if present, and the unknown-field handlers. */
object SchemaSupport {
    @JvmField
    var fullMessageClass: Class<*>? = null

    @JvmField
    var liteChecker: FieldSetHandler = object : FieldSetHandler {}

    @JvmField
    var fullChecker: FieldSetHandler = object : FieldSetHandler {}
}
