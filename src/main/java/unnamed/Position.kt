package unnamed

import androidx.compose.ui.geometry.Offset

/** Bridges Compose UI's Offset (a pointer position) under its renamed name. */
typealias Position = Offset
