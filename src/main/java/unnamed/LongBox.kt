package unnamed

import kotlin.jvm.internal.Ref

/** Bridges kotlin's Ref.LongRef (value = element). */
typealias LongBox = Ref.LongRef

var Ref.LongRef.value: Long
    get() = element
    set(value) {
        element = value
    }
