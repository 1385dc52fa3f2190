/*
 * Holds one mutable boolean, starting false, that can be read as either active or value.
 */
package unnamed

/**
 * A boolean that a multi-message reply filter keeps between messages: set once the sequence's header has come. The
 * dropWhile collector (SyncStepFlow kind 1) keeps its "matched" flag in one and calls it [value].
 */
class Flag {
    @JvmField
    var active: Boolean = false

    /**
     * A view over active, not separate storage: setting either one changes both.
     */
    var value: Boolean
        get() = active
        set(value) {
            active = value
        }
}
