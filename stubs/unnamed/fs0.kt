package unnamed

/** Stands for protobuf's Internal.ProtobufList (d = mutableCopyWithCapacity). */
interface fs0 {
    fun d(capacity: Int): fs0
}
