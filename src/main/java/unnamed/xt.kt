package unnamed

import androidx.compose.runtime.Composer

/** Bridges Composer.Empty, the value of a slot nothing was remembered in. */
object xt {
    @JvmField
    val a: Any = Composer.Empty
}
