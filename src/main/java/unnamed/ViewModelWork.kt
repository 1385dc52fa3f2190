package unnamed

/** The view model's suspending work handed to the regression session; [kind] picks the body. */
class ViewModelWork(
    private val viewModel: InstrumentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        // The run itself: the regression runner's steps on the connected instrument.
        0 -> viewModel.regressionRunner.run()
        else -> throw IllegalArgumentException("No view model work of kind $kind")
    }
}
