package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

/** Stands for the unidentified Compose gesture detector ScopedWorker kind 0 hands the first down to. */
suspend fun processGesture(
    scope: AwaitPointerEventScope,
    down: PointerInputChange,
    target: GestureTarget,
    settings: GestureSettings,
    onGesture: Function2<Any?, Any?, Any?>,
    callback: GestureCallback,
    listener: GestureListener,
): Unit = throw UnsupportedOperationException("stand-in for a library internal")
