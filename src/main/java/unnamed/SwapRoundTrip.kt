/*
 * Runs one of two checked preset operations, chosen by which constructor built it: kind 0 swaps
 * source and destination and then swaps them back, while kind 1 moves a copy out of a slot held in
 * a shared reference. After each editor call the session's lists are refreshed, and the creator
 * names are read back through the connection's preset reader. Any mismatch throws
 * IllegalStateException with a description of the slot. On success, run returns a message
 * describing what was done.
 */
package unnamed

import kotlinx.coroutines.delay

class SwapRoundTrip private constructor(
    private val kind: Byte,
    private val session: RoundTripObserver,
    private val editor: PresetEditor,
    private val source: InstrumentHandle?,
    private val destination: InstrumentHandle,
    private val realData: String?,
    private val nameRef: CopyTarget?,
    private val slotRef: CopyTarget?
) {
    constructor(
        session: RoundTripObserver,
        editor: PresetEditor,
        source: InstrumentHandle,
        destination: InstrumentHandle,
        realData: String
    ) : this(0, session, editor, source, destination, realData, null, null)

    constructor(
        editor: PresetEditor,
        destination: InstrumentHandle,
        nameRef: CopyTarget,
        slotRef: CopyTarget,
        session: RoundTripObserver
    ) : this(1, session, editor, null, destination, null, nameRef, slotRef)

    /**
     * Only the first constructor sets kind 0, so swapAndBack always has a non-null source and
     * realData.
     */
    suspend fun run(): String? = if (kind == 0.toByte()) swapAndBack() else moveCopy()

    /**
     * Swaps [source] and [destination], checks that [source] took over the destination's name,
     * waits, swaps them back and checks that [source] holds its original name again.
     */
    suspend fun swapAndBack(): String? {
        val from = source as InstrumentHandle
        val lists = session.lists
        val connection = session.connection

        // Both names are read before the first swap, so each swap can be checked against a name
        // taken beforehand.
        val originalName = connection.presetReader().collect(from).creator

        val destinationName = connection.presetReader().collect(destination).creator

        editor.swap(from, destination)
        lists.refresh(from, destination)

        // After the first swap, source must report the name the destination had before.
        if (!StringUtil.areEqual(connection.presetReader().collect(from).creator, destinationName)) {
            throw IllegalStateException(session.describe(from) + " does not hold \"" + destinationName + "\" after the swap.")
            return null
        }

        // Waits 500 ms between the two swaps.
        delay(500L)

        editor.swap(from, destination)
        lists.refresh(from, destination)

        // The swap back succeeds only if source reports its original name again; otherwise the
        // slots stay swapped and an exception is thrown.
        if (StringUtil.areEqual(connection.presetReader().collect(from).creator, originalName)) {
            val fromName = session.describe(from)
            val toName = session.describe(destination)
            return (("Swapped " + fromName + " with " + toName + " - real data (") + realData as String + ") - and back.")
        }

        throw IllegalStateException(session.describe(from) + " was NOT swapped back to \"" + originalName + "\" - fix this by hand.")
        return null
    }

    /**
     * Moves the copy from the slot held in [slotRef] to [destination], points [slotRef] at
     * [destination], then checks that the name arrived and the old slot is empty.
     */
    suspend fun moveCopy(): String? {
        val slot = slotRef as CopyTarget
        val connection = session.connection

        // The expected name is taken from nameRef before the move.
        val name = (nameRef as CopyTarget).value as String?
        val from = slot.value as InstrumentHandle

        editor.move(from, destination)

        // slotRef is updated right after the move and before the checks, so even when a check
        // throws, the shared slot already points at destination.
        slot.value = destination

        val lists = session.lists
        lists.refresh(from, destination)

        if (!StringUtil.areEqual(connection.presetReader().collect(destination).creator, name)) {
            throw IllegalStateException(session.describe(destination) + " does not hold \"" + name + "\" after the move.")
            return null
        }

        // Success also requires the slot that was moved out of to report a null creator.
        if (connection.presetReader().collect(from).creator == null) return ("Moved the copy from " + session.describe(from) + " to " + session.describe(destination) + ".")

        throw IllegalStateException(session.describe(from) + " is still occupied after moving out of it.")
        return null
    }

}
