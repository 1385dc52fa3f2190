package unnamed

import kotlin.jvm.internal.Ref

/** Bridges kotlin's Ref.IntRef (a captured local; e = element). */
typealias u22 = Ref.IntRef

var Ref.IntRef.e: Int
    get() = element
    set(value) {
        element = value
    }
