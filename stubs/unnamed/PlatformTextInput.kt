package unnamed

/** Stands for Compose UI's PlatformTextInputService (dispatch = startInput(value, imeOptions, onEditCommand, onImeActionPerformed)). */
interface PlatformTextInput {
    fun dispatch(value: Any?, imeOptions: Any?, onEditCommand: Any?, onImeActionPerformed: Any?)
}
