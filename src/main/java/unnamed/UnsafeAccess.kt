/*
 * Reads and writes object fields by memory offset through sun.misc.Unsafe: a caller takes a
 * field's offset once, then passes that offset with any object to get or put the field.
 */
package unnamed

import java.lang.reflect.Field
import sun.misc.Unsafe

/** Bridges kotlinx.coroutines' atomicfu access to sun.misc.Unsafe (field offsets, object reads and writes). */
object UnsafeAccess {
    /**
     * theUnsafe is a private static field, so it is made accessible and then read with a null
     * receiver.
     */
    private val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }

    fun objectFieldOffset(field: Field): Long = unsafe.objectFieldOffset(field)

    fun getObject(target: Any?, offset: Long): Any? = unsafe.getObject(target, offset)

    fun putObject(target: Any?, offset: Long, value: Any?) {
        unsafe.putObject(target, offset, value)
    }
}
