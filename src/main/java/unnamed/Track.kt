package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange

/** Bridges Compose UI's PointerInputChange (uptime = uptimeMillis). */
typealias Track = PointerInputChange

val Track.uptime: Long
    get() = uptimeMillis
