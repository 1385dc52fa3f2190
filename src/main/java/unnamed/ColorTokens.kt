/*
 * The five packed colours come from one baseline light scheme, built when the object is first
 * used, and stay fixed afterwards whatever theme is active.
 */
package unnamed

import androidx.compose.material3.lightColorScheme

/** The app's palette, as packed colours: material3's baseline light scheme (the app's theme uses its defaults). */
object ColorTokens {
    private val scheme = lightColorScheme()

    @JvmField
    val primary: Long = scheme.primary.value.toLong()

    @JvmField
    val onPrimary: Long = scheme.onPrimary.value.toLong()

    @JvmField
    val secondary: Long = scheme.secondary.value.toLong()

    @JvmField
    val onSecondary: Long = scheme.onSecondary.value.toLong()

    @JvmField
    val error: Long = scheme.error.value.toLong()
}
