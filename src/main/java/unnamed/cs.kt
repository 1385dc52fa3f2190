package unnamed

import androidx.compose.runtime.Composer

/** Restart block of [detailsSection]: composes it again with the same arguments. */
class cs(
    private val primaryText: String,
    private val secondaryText: String?,
    private val panelState: h32?,
    private val count: Int,
    private val onPrimary: gi0,
    private val onSecondary: gi0,
    private val onExtra: gi0,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(nj: Composer, ignored: Int) {
        detailsSection(primaryText, secondaryText, panelState, count, onPrimary, onSecondary, onExtra, nj, changed or 1)
    }
}
