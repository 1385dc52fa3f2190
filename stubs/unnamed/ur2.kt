package unnamed

/** Stands for Compose ui-text's TextFieldValue (a = text, b = selection). */
class ur2(text: cc, selection: Long, composition: Any?) {
    @JvmField
    val a: cc = text

    @JvmField
    val b: Long = selection
}
