/*
 * Runs one time as a suspend lambda: invoke builds a fresh task through create and runs it at
 * once. Only a selection that is not collapsed is read. When collapseAfter is set, the caret moves
 * to the selection end and the handles are hidden before the clipboard is written. A missing
 * clipboard skips the copy but keeps any collapse already done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.getSelectedText

// Copies the selected text to the clipboard, optionally collapsing the selection to its end.
class CopySelectionTask : SuspendLambda,
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * On resumption the first branch rethrows a failure or returns Unit.
     */
    var invoked: Boolean = false
    val controller: SelectionController
    val collapseAfter: Boolean

    constructor(controller: SelectionController, collapseAfter: Boolean, completion: Continuation<Any?>?) : super(2, completion) {
        this.controller = controller
        this.collapseAfter = collapseAfter
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as CopySelectionTask).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CopySelectionTask(controller, collapseAfter, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var copied: AnnotatedString? = null
        if (invoked) {
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val controller = this.controller
        // With a collapsed selection, copied stays null, so neither the value nor the clipboard
        // changes.
        if (!controller.currentValue().selection.collapsed) {
            copied = controller.currentValue().getSelectedText()
            if (collapseAfter) {
                // selection.max is the larger endpoint. A selection from 8 back to 3 and one from
                // 3 to 8 both give a caret at TextRange(8, 8).
                val end = controller.currentValue().selection.max
                val value = SelectionController.createValue(controller.currentValue().text, TextRange(end, end))
                controller.onValueChange.invoke(value)
                // Handles are switched off after the new value is sent, so they match the
                // collapsed caret.
                controller.setHandleMode(HandleMode.None)
            }
        }
        if (copied != null) {
            val clipboard = controller.clipboard
            if (clipboard != null) {
                val clip = clipOf(copied)
                // Set before setClip, so a later resume takes the early branch.
                invoked = true
                clipboard.setClip(clip)
            }
        }
        return Unit
    }
}
