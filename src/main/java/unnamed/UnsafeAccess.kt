package unnamed

import java.lang.reflect.Field
import sun.misc.Unsafe

/** Bridges kotlinx.coroutines' atomicfu access to sun.misc.Unsafe (field offsets). */
object UnsafeAccess {
    private val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }

    fun objectFieldOffset(field: Field): Long = unsafe.objectFieldOffset(field)
}
