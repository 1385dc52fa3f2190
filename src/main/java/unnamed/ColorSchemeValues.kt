/*
 * Extension properties that give two colours of a Material scheme as packed Longs, taken from each
 * Color's unsigned 64-bit value.
 */
package unnamed

import androidx.compose.material3.ColorScheme

/** Bridges Material3's ColorScheme colours as the copied code passes them: packed colour values (Color.value as a Long). */
val ColorScheme.errorValue: Long
    get() = error.value.toLong()

val ColorScheme.onSurfaceVariantValue: Long
    get() = onSurfaceVariant.value.toLong()
