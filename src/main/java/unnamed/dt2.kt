package unnamed

import androidx.compose.ui.Modifier

/** The app's screen style, read from [et2]: f applies it to a screen's root modifier. */
class dt2 {
    fun f(modifier: Modifier): Modifier = modifier
}
