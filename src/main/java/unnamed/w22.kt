package unnamed

import kotlin.jvm.internal.Ref

/** Bridges kotlin's Ref.ObjectRef (a captured local; e = element). */
typealias w22 = Ref.ObjectRef<Any?>

var Ref.ObjectRef<Any?>.e: Any?
    get() = element
    set(value) {
        element = value
    }
