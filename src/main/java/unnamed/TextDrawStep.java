/*
 * Placement callback that receives a LayoutPlacer scope and places the captured layout state at
 * offset (0, 0). The placement uses a layer whose drawing comes from a TextDrawContent built from
 * the text layout, direction, start and end offsets and selection modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextDrawStep implements Function1 {
    public final LayoutStateHolder layoutState;
    public final ValueHolder textLayout;
    public final boolean isRtl;
    public final float startOffset;
    public final float endOffset;
    public final PainterFactory selectionModifier;

    public TextDrawStep(LayoutStateHolder layoutState, ValueHolder textLayout, boolean isRtl, float startOffset, float endOffset, PainterFactory selectionModifier) {
        this.layoutState = layoutState;
        this.textLayout = textLayout;
        this.isRtl = isRtl;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.selectionModifier = selectionModifier;
    }

    @Override
    public final Object invoke(Object scope) {
        LayoutPlacer placer = (LayoutPlacer) scope;
        // A new TextDrawContent is built on every placement pass, so each pass uses the field
        // values captured at construction.
        TextDrawContent content = new TextDrawContent(textLayout, isRtl, startOffset, endOffset, selectionModifier);
        LayoutPlacer.placeWithLayer(placer, layoutState, 0, 0, content, 4);
        return Unit.INSTANCE;
    }
}
