package unnamed

/** Stands for a concrete protobuf ProtobufList (e = isMutable, g = size). */
abstract class ConcreteProtobufList : ProtobufList {
    @JvmField
    var e: Boolean = true

    @JvmField
    var g: Int = 0
}
