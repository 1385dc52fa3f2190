package unnamed

import kotlin.jvm.internal.Ref

/** Bridges kotlin's Ref.BooleanRef (value = element). */
typealias BooleanBox = Ref.BooleanRef

var Ref.BooleanRef.value: Boolean
    get() = element
    set(value) {
        element = value
    }
