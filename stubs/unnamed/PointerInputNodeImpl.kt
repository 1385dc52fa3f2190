package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

/** Stands for Compose UI's SuspendingPointerInputModifierNodeImpl. */
abstract class PointerInputNodeImpl : PointerInputScope
