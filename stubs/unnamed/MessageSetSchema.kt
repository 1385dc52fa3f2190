package unnamed

/** Stands for protobuf-lite's MessageSetSchema: the schema of a message-set message. */
class MessageSetSchema(val checker: FieldSetHandler, val extensions: ExtensionHandler, val defaultInstance: Any?) : MessageSchema
