package unnamed

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stands for Compose foundation's TextFieldSelectionManager (internal) as CopySelectionTask uses it:
 * currentValue() = value, onValueChange, setHandleMode = setHandleState, clipboard; createValue =
 * createTextFieldValue.
 */
abstract class SelectionController {
    abstract fun currentValue(): TextFieldValue

    abstract val onValueChange: (TextFieldValue) -> Unit

    abstract fun setHandleMode(mode: HandleMode)

    abstract val clipboard: Clip?

    /** Stands for the clipboard the manager writes the copied text to. */
    interface Clip {
        fun setClip(clip: Any?)
    }

    companion object {
        fun createValue(text: String, selection: androidx.compose.ui.text.TextRange): TextFieldValue =
            TextFieldValue(text, selection)
    }
}
