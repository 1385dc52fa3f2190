package unnamed

/** Stands for Compose ui-text's TextFieldValue (b = selection). */
class ur2(text: cc, selection: Long, composition: Any?) {
    @JvmField
    val b: Long = selection
}
