package unnamed

import java.util.function.Supplier

/**
 * Stands for foundation's VerticalScrollLayoutModifier of a text field: scrollerPosition, cursorOffset,
 * transformedText and the text-layout provider (layoutCache.get() = the current TextLayoutResultProxy, or null).
 */
class FieldScrollInfo(
    @JvmField val scroller: ScrollerState,
    @JvmField val cursorOffset: Int,
    @JvmField val transform: TransformedValue,
    @JvmField val layoutCache: Supplier<LayoutResultHolder?>,
)
