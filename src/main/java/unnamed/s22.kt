package unnamed

import kotlin.jvm.internal.Ref

/** Bridges kotlin's Ref.BooleanRef (a captured local; e = element). */
typealias s22 = Ref.BooleanRef

var Ref.BooleanRef.e: Boolean
    get() = element
    set(value) {
        element = value
    }
