/*
 * Lets the composition call statusScreen again with its captured arguments.
 */
package unnamed

import androidx.compose.runtime.Composer

/** Restart block of [statusScreen] (kind 0): composes it again with the same arguments. */
class StatusScreenRestart(private val viewModel: InstrumentViewModel, private val onBack: Function0Bridge, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * The Int the runtime passes is ignored; changed or 1 sets the low bit of the stored flags
     * before the call.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        statusScreen(viewModel, onBack, composer, changed or 1)
    }
}
