/*
 * A LayoutNode whose placement records one DrawOp for the given coordinates on the placeable's
 * layer, then finishes the placeable.
 */
package unnamed;

public final class ScrollStateNode extends LayoutNode {
    /**
     * Shared instance built with 0, 0 and 3.
     */
    public static final ScrollStateNode DEFAULT = new ScrollStateNode(0, 0, 3);

    @Override
    public final void place(MeasureScope measureScope, Constraints constraints, Placeable placeable, LayoutCoords coords, Measurable measurable) {
        placeable.record(placeable.layer, new DrawOp(coords, (byte) 8));
        placeable.finish();
    }

    public ScrollStateNode(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
