package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/** Stands for Compose UI's AwaitPointerEventScope (owner = its pointer-input node with the current event, viewConfiguration). */
interface PointerAwaitScope {
    /** Stands for the node that owns the scope (currentEvent). */
    interface Owner {
        val currentEvent: PointerEventData
    }

    /** Stands for ViewConfiguration (longPressTimeoutMillis). */
    interface Config {
        fun longPressTimeoutMillis(): Long
    }

    val owner: Owner

    fun viewConfiguration(): Config

    suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEventData

    suspend fun withTimeoutOrNull(timeMillis: Long, block: Any): Any?
}
