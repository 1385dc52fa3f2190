package unnamed

import androidx.compose.ui.text.TextStyle

/** Bridges a material3 typography text style ([RecordFields]) as InitialValueProvider names it. */
class SerializerWrapper(@JvmField val style: TextStyle)
