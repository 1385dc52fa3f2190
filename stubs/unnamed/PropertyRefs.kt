package unnamed

/** Stands for a class's generated delegated-property references (`$$delegatedProperties`), read and not used. */
object PropertyRefs {
    @JvmField
    val all: Array<PropertyRef> = emptyArray()
}
