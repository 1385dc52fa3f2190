package unnamed

/** A boolean that a multi-message reply filter keeps between messages: set once the sequence's header has come. */
class Flag {
    @JvmField
    var active: Boolean = false
}
