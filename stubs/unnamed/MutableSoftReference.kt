package unnamed

import java.lang.ref.SoftReference

/** Stands for kotlinx.serialization's MutableSoftReference. */
class MutableSoftReference {
    @JvmField
    var a: SoftReference<Any?> = SoftReference(null)
}
