package unnamed

import androidx.compose.ui.Modifier

/** Bridges the empty Modifier (Modifier.Companion). */
object a81 {
    @JvmField
    val a: Modifier = Modifier
}
