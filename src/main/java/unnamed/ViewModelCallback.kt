package unnamed

/** The view model's plain callbacks handed to its collaborators; [kind] picks the body. */
class ViewModelCallback<T>(private val viewModel: InstrumentViewModel, private val kind: Int) : ValueSource<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // A new scan starts: the listings of the last session end.
        12 -> viewModel.detailsHolder.pause()
        13 -> viewModel.getConnectedInstrument()
        // The attached device the listings cache their sort for.
        14 -> viewModel.uiStateHolder.deviceKey
        // A regression run has ended: the listings are read again from the instrument.
        15, 16 -> viewModel.refresh()
        // A verified connection: its listings start.
        17 -> viewModel.refresh()
        // The connected instrument was unplugged: its listings stop.
        18 -> viewModel.detailsHolder.pause()
        else -> throw IllegalArgumentException("No view model callback of kind $kind")
    } as T
}
