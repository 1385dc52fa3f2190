package unnamed

import androidx.compose.runtime.Composer

/** Bridges Compose runtime's Composer.Empty (the value of a slot nothing was remembered in). */
object RememberSentinel {
    @JvmField val EMPTY: Any = Composer.Empty
}
