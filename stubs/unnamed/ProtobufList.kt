package unnamed

/** Stands for protobuf's Internal.ProtobufList (d = mutableCopyWithCapacity). */
interface ProtobufList {
    fun d(capacity: Int): ProtobufList
}
