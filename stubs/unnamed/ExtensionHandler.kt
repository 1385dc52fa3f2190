package unnamed

/** Stands for protobuf-lite's ExtensionSchema. */
interface ExtensionHandler
