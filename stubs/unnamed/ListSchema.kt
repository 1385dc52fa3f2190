package unnamed

/** Stands for protobuf-lite's ListFieldSchema. */
interface ListSchema
