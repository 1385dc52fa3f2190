package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Reports, for every pointer event seen in the initial pass, whether the event is not idle.
internal fun untilFlowCollector(
    collector: (Boolean) -> Unit,
): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        // The Initial pass sees each event before the Main pass; the loop ends only when
        // cancelled.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        collector(!isIdle(event))
    }
}
