package unnamed

/** Stands for protobuf-lite's Schema (package-private in the shaded runtime DataStore carries): a message class's schema. */
interface MessageSchema
