/*
 * Names Kotlin's captured-variable holder and lets code reach its element through e.
 */
package unnamed

import kotlin.jvm.internal.Ref

/** Bridges kotlin's Ref.ObjectRef (a captured local; e = element). */
typealias AnyObjectRef = Ref.ObjectRef<Any?>

var Ref.ObjectRef<Any?>.e: Any?
    get() = element
    set(value) {
        element = value
    }
