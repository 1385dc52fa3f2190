/*
 * Adapts each upstream flow value into the form its collector expects, through a single emit that
 * branches on a byte fixed at construction. Kinds 0 and 1 wrap or pass a value through, and kind 2
 * unwraps a result wrapper. Kind 3 builds a ConnectionState snapshot from a connection status, and
 * any other kind reads the user listing state from a map. Every call either emits one value
 * downstream or throws, and no state is kept between calls.
 */
package unnamed

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ConnectionState.CategoryEntry

/** Maps upstream values before passing them on to [downstream]; [kind] selects the mapping. */
class MappingFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Byte,
) : FlowCollector<Any?> {

    /**
     * Each kind casts the value to a different type, so a mismatched value throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> downstream.emit(AttachedUsbDevice(value as UsbDevice))
            1 -> downstream.emit(value as ProgressValue)
            // Only a SnapshotResult reaches downstream; an ErrorResult rethrows its stored cause,
            // and the three remaining results end the flow with an IllegalStateException.
            2 -> when (val result = value as ResultWrapper) {
                is ErrorResult -> throw result.cause
                is SnapshotResult -> downstream.emit(result.value)
                is IdleState, is UnexpectedResult, is InvalidResult ->
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            3 -> {
                val event = value as ConnectionStatus
                // A status that is neither UnverifiedStatus nor ConnectedStatus leaves both values
                // null, so the else branch builds a state with hasFailure set to false.
                val disconnected = (event as? UnverifiedStatus)?.connection
                val connected = (event as? ConnectedStatus)?.connection
                val state = if (connected != null) {
                    val slots = connected.presetTable().slots
                    val bank = connected.slotBank()
                    val name = connected.info().name
                    val description = connected.description()
                    val editing = connected.editBuffer() != null
                    val addresses = bank?.addresses() ?: emptySet()
                    // Keeps only the bank addresses for which bank.has returns true; with no bank,
                    // both this set and addresses are empty.
                    val available = (bank?.addresses() ?: emptySet())
                        .filter { bank != null && bank.has(it) }
                        .toSet()
                    val currentIndex = bank?.currentIndex()
                    val entries = connected.mixer().entries()
                    // Collects slot positions rather than slots, so assigned slots at indices 1
                    // and 2 of three give {1, 2}.
                    val assigned = slots.withIndex()
                        .filter { it.value.isAssigned }
                        .map { it.index }
                        .toSet()
                    // associateBy keeps the last slot for a repeated name, so an earlier slot's
                    // value under the same name is dropped.
                    val values = slots.associateBy({ it.name }, { it.value })
                    val conflicts = slots.filter { it.hasConflict }.map { it.name }.toSet()
                    val mapping = connected.mapping()
                    val failed = connected.failure() != null
                    val unknownType = connected.info().type == "unknown"
                    // The cast throws ClassCastException when the library's source is not a
                    // MotifXsInstrument; each entry pairs an assigned preset's index in that list
                    // with its name.
                    val categories = connected.library()?.let { library ->
                        (library.source as MotifXsInstrument).presets.slots
                            .withIndex()
                            .filter { it.value.isAssigned }
                            .map { CategoryEntry(it.index, it.value.name) }
                    } ?: emptyList()
                    // Without a slot bank no address fits another.
                    val fits: (InstrumentHandle, InstrumentHandle) -> Boolean = if (bank != null) {
                        bank::fits
                    } else {
                        { _, _ -> false }
                    }
                    // Arguments are positional, so this order must match the ConnectionState
                    // constructor's parameter order.
                    ConnectionState(
                        name,
                        description,
                        editing,
                        addresses,
                        available,
                        currentIndex,
                        entries,
                        assigned,
                        values,
                        conflicts,
                        mapping,
                        failed,
                        unknownType,
                        categories,
                        fits,
                    )
                } else {
                    ConnectionState(hasFailure = disconnected?.failure() != null)
                }
                downstream.emit(state)
            }
            else -> {
                // A missing USER entry or a null value falls back to a default ListingState.
                val settings = (value as Map<*, *>)[ListingCategory.USER] as ListingState?
                downstream.emit(settings ?: ListingState())
            }
        }
    }
}
