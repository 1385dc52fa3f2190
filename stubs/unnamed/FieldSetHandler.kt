package unnamed

/** Stands for protobuf-lite's UnknownFieldSchema. */
interface FieldSetHandler
