/*
 * Gives the regression run's edit round trips shared helpers over one connection. nameFor picks a
 * test name the editor accepts, and swapAndRestore swaps two locations, checks them, then swaps
 * back and checks again. Each check reads the location's creator from the instrument and fails
 * with a message built by describe.
 */
package unnamed

import kotlinx.coroutines.delay

/**
 * What the regression run's edit round trips work with: the [connection] they edit, the [lists]
 * they re-read touched locations into, and the [display] check of the load round trip.
 */
class RoundTripObserver(
    val connection: InstrumentConnection,
    val lists: PresetListings,
    val display: Display,
) {
    /** Tells whether the instrument shows a preset, given as `"<name>" in <location>` or `<location>`. */
    fun interface Display {
        suspend fun shows(label: String): Boolean
    }

    /** How [handle] appears in the round trips' messages. */
    fun describe(handle: InstrumentHandle): String =
        connection.presets()?.names?.get(handle) ?: "bank ${handle.bank + 1}, slot ${handle.slot + 1}"

    /** A temporary preset name that [writer] accepts. */
    fun nameFor(writer: PresetEditor): String {
        // With no length limit the whole test name is used; a limit of 11 gives "Regression " and
        // trimEnd turns it into "Regression".
        val max = writer.maxNameLength() ?: TEST_NAME.length
        val name = TEST_NAME.take(max).trimEnd()
        check(writer.nameError(name) == null) { "The instrument accepts no test name: ${writer.nameError(name)}" }
        return name
    }

    /**
     * Swaps [first] (holding [firstName]) with [second] (holding [secondName]), checks each holds the
     * other's name, waits half a second, swaps back and checks both again. Throws on a failed check.
     */
    suspend fun swapAndRestore(
        writer: PresetEditor,
        first: InstrumentHandle,
        firstName: String?,
        second: InstrumentHandle,
        secondName: String?,
    ) {
        writer.swap(first, second)
        // Refreshes the listings of both touched locations after each swap, before any name is
        // checked.
        lists.refresh(first, second)
        expect(first, secondName, "after the swap")
        expect(second, firstName, "after the swap")
        delay(500L)
        writer.swap(first, second)
        lists.refresh(first, second)
        // A failed check here leaves the two presets still swapped on the instrument, which is why
        // the message asks for a manual fix.
        expect(first, firstName, "after swapping back - fix this by hand")
        expect(second, secondName, "after swapping back - fix this by hand")
    }

    private suspend fun expect(handle: InstrumentHandle, name: String?, whenChecked: String) {
        // Compares the creator read back from the instrument with the expected name; an expected
        // null only passes when the location reads back with no creator.
        val actual = connection.presetReader().collect(handle).creator
        check(actual == name) { "${describe(handle)} does not hold \"$name\" $whenChecked." }
    }

    companion object {
        private const val TEST_NAME = "Regression Test"
    }
}
