package unnamed

import java.lang.ref.SoftReference

/** Stands for kotlinx.serialization's MutableSoftReference. */
class pd1 {
    @JvmField
    var a: SoftReference<Any?> = SoftReference(null)
}
