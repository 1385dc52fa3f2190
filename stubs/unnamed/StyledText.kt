package unnamed

/** Stands for Compose ui-text's AnnotatedString (text). */
abstract class StyledText {
    abstract val text: String
}
