package unnamed

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** Bridges Material3's Typography by the letters of its styles: f headlineSmall, h titleMedium, k bodyMedium, l bodySmall, m labelLarge. */
typealias lw2 = Typography

val Typography.f: TextStyle
    get() = headlineSmall

val Typography.h: TextStyle
    get() = titleMedium

val Typography.k: TextStyle
    get() = bodyMedium

val Typography.l: TextStyle
    get() = bodySmall

val Typography.m: TextStyle
    get() = labelLarge
