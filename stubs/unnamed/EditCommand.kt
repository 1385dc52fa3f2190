package unnamed

/** Stands for Compose ui-text's EditCommand (a = applyTo). */
interface EditCommand {
    fun a(buffer: EditingBuffer)
}
