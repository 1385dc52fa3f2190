package unnamed

/** The view model's suspending work handed to the regression session; [kind] picks the body. */
class ViewModelWork(
    private val viewModel: InstrumentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = when (kind) {
        // Before a run, the listings stop, so the test has the instrument to itself.
        0 -> viewModel.detailsHolder.stopListings()
        else -> throw IllegalArgumentException("No view model work of kind $kind")
    }
}
