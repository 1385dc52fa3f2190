package unnamed

import androidx.compose.ui.Modifier

/** Bridges Compose UI's empty Modifier (the Modifier companion). */
object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}
