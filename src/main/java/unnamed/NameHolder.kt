package unnamed

/** The rename flow of the preset screens; [onInterruptedEdit] gets a name whose edit was cut off. */
class NameHolder(val viewModel: InstrumentViewModel, val resources: Navigator) {
    var onInterruptedEdit: (String) -> Unit = {}
}
