package unnamed

/** Stands for Compose foundation's PressGestureScopeImpl (internal there): the press state of a tap gesture; value = the press in progress. */
open class PressState {
    @JvmField
    var value: Any? = null
}
