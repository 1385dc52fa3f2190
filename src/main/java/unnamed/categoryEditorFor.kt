/*
 * Looks up the connected instrument and then its category editor, calling requireInstrument on
 * each before it is used. A null at either step fails there, either through requireInstrument or
 * through the !! after it.
 */
package unnamed

/** The connected instrument's category editor; refuses [action] when there is no instrument or it has none. */
fun categoryEditorFor(viewModel: InstrumentViewModel, action: String): CategorySource {
    val instrument = viewModel.getConnectedInstrument()
    InstrumentViewModel.requireInstrument(instrument, action)
    val editor = instrument!!.categoryEditor()
    InstrumentViewModel.requireInstrument(editor, action)
    return editor!!
}
