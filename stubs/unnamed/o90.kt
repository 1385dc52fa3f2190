package unnamed

/** Stands for Compose ui-text's EditCommand (a = applyTo). */
interface o90 {
    fun a(buffer: q90)
}
