package unnamed

/** Stands for Compose runtime's MutableVector (its constructor is internal), here of references. */
class ReferenceList(@JvmField var content: Array<*>) {
    @JvmField
    var size: Int = 0
}
