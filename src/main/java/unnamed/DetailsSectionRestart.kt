/*
 * Keeps detailsSection's arguments so that the section can be composed again with them.
 */
package unnamed

import androidx.compose.runtime.Composer

/** Restart block of [detailsSection]: composes it again with the same arguments. */
class DetailsSectionRestart(
    private val primaryText: String,
    private val secondaryText: String?,
    private val panelState: DetailsPanelState?,
    private val count: Int,
    private val onPrimary: Function0Bridge,
    private val onSecondary: Function0Bridge,
    private val onExtra: Function0Bridge,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The stored flags are passed with bit 0 set, whatever the second argument holds.
        detailsSection(primaryText, secondaryText, panelState, count, onPrimary, onSecondary, onExtra, composer, changed or 1)
    }
}
