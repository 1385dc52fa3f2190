package unnamed

import androidx.compose.material3.ColorScheme

/** Bridges Material3's ColorScheme: w = error, s = onSurfaceVariant, as packed colour values. */
typealias kq = ColorScheme

val ColorScheme.w: Long
    get() = error.value.toLong()

val ColorScheme.s: Long
    get() = onSurfaceVariant.value.toLong()
