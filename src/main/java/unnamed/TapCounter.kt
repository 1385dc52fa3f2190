/*
 * timestamps holds a read-only List, so recording a tap means assigning a new list rather than
 * adding to it.
 */
package unnamed

/** The times (uptime ms) of the recent taps of a hidden trigger; LambdaDispatcher case 11 keeps it. */
class TapCounter {
    @JvmField
    var timestamps: List<Long> = emptyList()
}
