/*
 * Runs the suspending work handed to the regression session: kind 0 runs the regression and
 * returns its report after storing the skipped steps, and any other kind throws.
 */
package unnamed

/** The view model's suspending work handed to the regression session; [kind] picks the body. */
class ViewModelWork(
    private val viewModel: InstrumentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        // The run itself: the regression runner's steps on the connected instrument.
        0 -> viewModel.regressionRunner.run().also { report ->
            // Steps that could not run (no editor, nothing listed) are stored as skipped, never as passed.
            val skipped = report.entries.filter { it.outcome == ReportPayload.Outcome.SKIPPED }.map { report.instrument.type + "/" + it.step }
            // Each skipped key has the form type/step; for example, type synth and step names give
            // "synth/names". The keys are added to the first part of what load returns, and
            // nothing is saved when no step was skipped.
            if (skipped.isNotEmpty()) viewModel.registry.saveSkipped(viewModel.registry.load().first + skipped)
        }
        else -> throw IllegalArgumentException("No view model work of kind $kind")
    }
}
