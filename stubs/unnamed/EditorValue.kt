package unnamed

/** Stands for Compose ui-text's TextFieldValue (annotatedText, selection as a packed TextRange); the same thing as [TextFieldValue]. */
abstract class EditorValue {
    abstract val annotatedText: StyledText

    abstract val selection: Long
}
