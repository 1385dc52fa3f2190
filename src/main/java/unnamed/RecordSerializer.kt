/*
 * Rebuilds a material3 Typography from thirty wrapped text styles, unwrapping each wrapper's style
 * and passing them to the Typography constructor in order. The file-level suppression lets this
 * file call constructors and members that it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.Typography

/**
 * Bridges material3's Typography with its fifteen styles and their fifteen emphasized variants (the
 * 30-argument constructor); [typography] is the real one.
 */
class RecordSerializer(
    displayLarge: SerializerWrapper,
    displayMedium: SerializerWrapper,
    displaySmall: SerializerWrapper,
    headlineLarge: SerializerWrapper,
    headlineMedium: SerializerWrapper,
    headlineSmall: SerializerWrapper,
    titleLarge: SerializerWrapper,
    titleMedium: SerializerWrapper,
    titleSmall: SerializerWrapper,
    bodyLarge: SerializerWrapper,
    bodyMedium: SerializerWrapper,
    bodySmall: SerializerWrapper,
    labelLarge: SerializerWrapper,
    labelMedium: SerializerWrapper,
    labelSmall: SerializerWrapper,
    emphasizedDisplayLarge: SerializerWrapper,
    emphasizedDisplayMedium: SerializerWrapper,
    emphasizedDisplaySmall: SerializerWrapper,
    emphasizedHeadlineLarge: SerializerWrapper,
    emphasizedHeadlineMedium: SerializerWrapper,
    emphasizedHeadlineSmall: SerializerWrapper,
    emphasizedTitleLarge: SerializerWrapper,
    emphasizedTitleMedium: SerializerWrapper,
    emphasizedTitleSmall: SerializerWrapper,
    emphasizedBodyLarge: SerializerWrapper,
    emphasizedBodyMedium: SerializerWrapper,
    emphasizedBodySmall: SerializerWrapper,
    emphasizedLabelLarge: SerializerWrapper,
    emphasizedLabelMedium: SerializerWrapper,
    emphasizedLabelSmall: SerializerWrapper,
) {
    /**
     * The arguments are positional, so they must stay in the constructor's order: fifteen base
     * styles from display large down to label small, then the fifteen emphasized ones in the same
     * order. Every parameter has the same type, so swapping two still compiles but puts a style in
     * the wrong role. The Typography is built once, in the constructor.
     */
    @JvmField
    val typography = Typography(
        displayLarge.style,
        displayMedium.style,
        displaySmall.style,
        headlineLarge.style,
        headlineMedium.style,
        headlineSmall.style,
        titleLarge.style,
        titleMedium.style,
        titleSmall.style,
        bodyLarge.style,
        bodyMedium.style,
        bodySmall.style,
        labelLarge.style,
        labelMedium.style,
        labelSmall.style,
        emphasizedDisplayLarge.style,
        emphasizedDisplayMedium.style,
        emphasizedDisplaySmall.style,
        emphasizedHeadlineLarge.style,
        emphasizedHeadlineMedium.style,
        emphasizedHeadlineSmall.style,
        emphasizedTitleLarge.style,
        emphasizedTitleMedium.style,
        emphasizedTitleSmall.style,
        emphasizedBodyLarge.style,
        emphasizedBodyMedium.style,
        emphasizedBodySmall.style,
        emphasizedLabelLarge.style,
        emphasizedLabelMedium.style,
        emphasizedLabelSmall.style,
    )
}
