package unnamed

/** Stands for protobuf-lite's MessageSchema.newSchema: a field-by-field schema built from a message's info. */
class FieldSchema private constructor(val info: MessageInfo) : MessageSchema {
    companion object {
        /**
         * This keeps only info and ignores the factory, list, unknown-field, extension and map
         * arguments that protobuf's newSchema builds its working schema from.
         */
        @JvmStatic
        fun create(
            info: MessageInfo,
            instances: InstanceFactory,
            lists: ListSchema,
            checker: FieldSetHandler,
            extensions: ExtensionHandler?,
            maps: Any?,
        ): MessageSchema = FieldSchema(info)
    }
}
