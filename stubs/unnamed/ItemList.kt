package unnamed

/** Stands for Compose runtime's MutableVector (content = its backing array, size). */
class ItemList {
    @JvmField var content: Array<Any?> = arrayOf()
    @JvmField var size: Int = 0
}
