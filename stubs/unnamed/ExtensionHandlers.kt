package unnamed

/** Stands for protobuf-lite's ExtensionSchemas: the lite handler, and the full one when that runtime is loaded. */
object ExtensionHandlers {
    /**
     * This is an empty object here, unlike protobuf's lite extension schema, which does real
     * extension work.
     */
    @JvmField
    var liteHandler: ExtensionHandler = object : ExtensionHandler {}

    @JvmField
    var fullHandler: ExtensionHandler? = null
}
