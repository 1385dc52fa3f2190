package unnamed

/** Stands for protobuf's UnsafeUtil (h = getObject(offset, target), o = putObject(target, offset, value)). */
object UnsafeUtil {
    @JvmStatic
    fun h(offset: Long, target: Any?): Any? = UnsafeAccess.getObject(target, offset)

    @JvmStatic
    fun o(target: Any?, offset: Long, value: Any?) {
        UnsafeAccess.putObject(target, offset, value)
    }
}
