package unnamed

import androidx.compose.ui.text.TextStyle

/** The text styles the report screen reads from [TextStyleLocals.styles]: body and caption. */
class TextStyles(@JvmField val body: TextStyle, @JvmField val caption: TextStyle)
