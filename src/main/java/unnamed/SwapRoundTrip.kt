package unnamed

/**
 * Kind 0 is swap-and-back and kind 1 is move-copy; the fields the other kind needs are null.
 */
class SwapRoundTrip private constructor(
    private val kind: Byte,
    private val session: DeviceSession,
    private val swapOps: NameWriter,
    private val source: InstrumentHandle?,
    private val destination: InstrumentHandle,
    private val payload: String?,
    private val nameRef: CopyTarget?,
    private val slotRef: CopyTarget?
) {
    constructor(
        session: DeviceSession,
        swapOps: NameWriter,
        source: InstrumentHandle,
        destination: InstrumentHandle,
        payload: String
    ) : this(0, session, swapOps, source, destination, payload, null, null)

    constructor(
        swapOps: NameWriter,
        destination: InstrumentHandle,
        nameRef: CopyTarget,
        slotRef: CopyTarget,
        session: DeviceSession
    ) : this(1, session, swapOps, null, destination, null, nameRef, slotRef)

    suspend fun run(): String? = if (kind == 0.toByte()) swapAndBack() else moveCopy()

    /**
     * Swaps [source] and [destination], checks that [source] took over the destination's name,
     * waits, swaps them back and checks that [source] holds its original name again.
     */
    suspend fun swapAndBack(): String? {
        val from = source as InstrumentHandle
        val lists = session.lists as ListRunner
        val connection = session.connection as Connection

        // Both names are read before the first swap, so each check compares against the state
        // before any swap.
        val originalName = connection.slots().read(from).name

        val destinationName = connection.slots().read(destination).name

        swapOps.swap(from, destination)
        lists.refresh(listOf(from, destination))

        if (!StringUtil.areEqual(connection.slots().read(from).name, destinationName)) {
            Problems.report(session.describe(from), " does not hold \"", destinationName, "\" after the swap.")
            // On this failure the pair is left swapped; no swap back is tried.
            return null
        }

        // Waits 500 ms between the swap and the swap back.
        Delay.pause(500L)

        swapOps.swap(from, destination)
        lists.refresh(listOf(from, destination))

        if (StringUtil.areEqual(connection.slots().read(from).name, originalName)) {
            val fromName = session.describe(from)
            val toName = session.describe(destination)
            return MessageFormatter.finish(MessageFormatter.begin("Swapped ", fromName, " with ", toName, " - real data ("), payload as String, ") - and back.")
        }

        // The first check passed, so the pair is now in an unknown state and is not touched again.
        Problems.report(session.describe(from), " was NOT swapped back to \"", originalName, "\" - fix this by hand.")
        return null
    }

    /**
     * Moves the copy from the slot held in [slotRef] to [destination], points [slotRef] at
     * [destination], then checks that the name arrived and the old slot is empty.
     */
    suspend fun moveCopy(): String? {
        val slot = slotRef as CopyTarget
        val connection = session.connection as Connection

        val name = (nameRef as CopyTarget).value as String?
        val from = slot.value as InstrumentHandle

        swapOps.move(from, destination)

        // slotRef points at destination before any check, so it stays updated even when the method
        // returns null.
        slot.value = destination

        val lists = session.lists as ListRunner
        lists.refresh(listOf(from, destination))

        if (!StringUtil.areEqual(connection.slots().read(destination).name, name)) {
            Problems.report(session.describe(destination), " does not hold \"", name, "\" after the move.")
            return null
        }

        // Success needs the old slot's name to be null, not merely different.
        if (connection.slots().read(from).name == null) return Formatter.concat("Moved the copy from ", session.describe(from), " to ", session.describe(destination), ".")

        Problems.reportBrief(session.describe(from), " is still occupied after moving out of it.")
        return null
    }

}
