/*
 * Only kind 8 runs: the task gets the connection's preset editor and has requireInstrument check
 * it. It then copies the source slot over the target slot inside presetListings.edit for the
 * target slot.
 */
package unnamed

/**
 * Kind 8 of the view model's edit jobs, run under the connection: copies [source] over [target]
 * and says what was done.
 */
class SuspendingTask(
    private val viewModel: InstrumentViewModel,
    private val source: LayoutSpec,
    private val target: LayoutSpec,
    private val kind: Int,
) : suspend (InstrumentConnection) -> String {
    override suspend fun invoke(connection: InstrumentConnection): String {
        // The kind is checked before the connection is touched, so any other kind throws
        // IllegalStateException before any editor is fetched.
        check(kind == 8) { "No edit job of kind $kind." }
        val editor = connection.presetEditor()
        InstrumentViewModel.requireInstrument(editor, "copy presets")
        val name = viewModel.presetListings.edit(target.slot) { editor!!.copy(source.slot, target.slot) }
        // The quoted name is whatever edit returned, not the source's title.
        return "Copied ${source.title} to ${target.name} as \"$name\"."
    }
}
