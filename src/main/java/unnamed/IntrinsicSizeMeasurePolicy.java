/*
 * Measures all children against the same constraints and sizes itself differently in lookahead and
 * regular passes. Children whose LookaheadData marks them in lookahead are measured first, then
 * the rest. A lookahead pass takes its size from the last in-lookahead child. A regular pass takes
 * the largest width and height over children not marked out of lookahead. Each pass stores its
 * placeables and size in its own fields and lays out with its own MeasureBlock, and only a regular
 * pass writes the size into the node's sizeState.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import java.util.List;

public final class IntrinsicSizeMeasurePolicy implements ModifierChain {
    /**
     * Node whose sizeState receives the packed size after each regular pass.
     */
    public final LayoutNode node;
    public final MeasureBlock lookaheadMeasureBlock;
    public final MeasureBlock measureBlock;
    public int lookaheadWidth;
    public int lookaheadHeight;
    public int width;
    public int height;
    public Placeable[] placeables;
    public Placeable[] lookaheadPlaceables;

    public IntrinsicSizeMeasurePolicy(LayoutNode node) {
        this.node = node;
        // Flag 1 marks the block handed to layout in a lookahead pass, and flag 0 the one used in
        // a regular pass.
        lookaheadMeasureBlock = new MeasureBlock(this, (byte) 1);
        measureBlock = new MeasureBlock(this, (byte) 0);
    }

    @Override
    public MeasureResult measure(MeasureScope measure, List measurables, long constraints) {
        LookaheadData nullPlaceable;
        LookaheadData theData;
        Placeable placeable;
        // Indexed like measurables. A slot filled by the first loop is skipped by the second, so
        // each child is measured once per call.
        Placeable[] placeables = new Placeable[measurables.size()];
        long totalSize = 0;
        // Measure the placeables that are in lookahead first.
        int i = 0;
        for (int l = measurables.size(); i < l; i++) {
            Measurable measurable = (Measurable) measurables.get(i);
            Object parent = measurable.getParentData();
            if (parent instanceof LookaheadData) {
                theData = (LookaheadData) parent;
            } else {
                theData = null;
            }
            // Only children carrying LookaheadData with inLookahead true are measured in this
            // first loop; children without LookaheadData wait for the second.
            boolean inLookahead = theData != null && (Boolean) theData.inLookahead.getValue();
            if (inLookahead) {
                placeable = ModifierChain.measure(measurable, constraints);
                int aLong = placeable.getWidth();
                int bLong = placeable.getHeight();
                // Packs width into the high 32 bits and height into the low 32. Each in-lookahead
                // child overwrites it, so it ends as the last such child's size, or 0 by 0 if
                // there is none. For example, 120 wide and 40 high packs to (120 << 32) | 40.
                totalSize = bLong & 0xffffffffL | (long) aLong << 32;
                placeables[i] = placeable;
            }
        }
        // Measure the remaining placeables.
        int i2 = 0;
        for (int l2 = measurables.size(); i2 < l2; i2++) {
            Measurable measurable2 = (Measurable) measurables.get(i2);
            Placeable placeable2 = placeables[i2];
            if (placeable2 == null) {
                placeable2 = ModifierChain.measure(measurable2, constraints);
                placeables[i2] = placeable2;
            }
        }
        int maxWidth;
        int canonical;
        // In a lookahead pass the size is the last in-lookahead child's, not the largest child's.
        if (measure.isLookingAhead()) {
            maxWidth = (int) (totalSize >> 32);
            canonical = (int) (totalSize & 4294967295L);
        } else {
            Placeable[] placeables2 = placeables;
            int maxWidth2 = 0;
            int maxHeight = 0;
            int i3 = 0;
            for (int l3 = placeables2.length; i3 < l3; i3++) {
                Placeable p = placeables2[i3];
                if (p != null) {
                    Measurable measurable3 = (Measurable) measurables.get(i3);
                    Object parent2 = measurable3.getParentData();
                    if (parent2 instanceof LookaheadData) {
                        nullPlaceable = (LookaheadData) parent2;
                    } else {
                        nullPlaceable = null;
                    }
                    boolean lookahead = false;
                    // A child without LookaheadData counts toward the size.
                    if (nullPlaceable != null) {
                        lookahead = (Boolean) nullPlaceable.outOfLookahead.getValue();
                    }
                    // Placeables that are out of lookahead don't count toward the size.
                    if (!lookahead) {
                        int w = p.getWidth();
                        if (w > maxWidth2) {
                            maxWidth2 = w;
                        }
                        int h = p.getHeight();
                        if (h > maxHeight) {
                            maxHeight = h;
                        }
                    }
                }
            }
            // Example: child A in lookahead at 100x40 and child B at 60x80 give 100x80 here, or
            // 100x40 if B is out of lookahead, while the lookahead pass reports 100x40.
            maxWidth = maxWidth2;
            canonical = maxHeight;
        }
        // The lookahead pass and the regular pass keep their placeables and sizes apart.
        if (measure.isLookingAhead()) {
            this.lookaheadPlaceables = placeables;
            this.lookaheadWidth = maxWidth;
            this.lookaheadHeight = canonical;
            return measure.layout(maxWidth, canonical, PlacementOrigin.DEFAULT, lookaheadMeasureBlock);
        }
        int w2 = maxWidth;
        int h2 = canonical;
        // The size is packed width-high and height-low, as totalSize is, before being published to
        // the node.
        this.node.sizeState.setValue(ModifierChain.intSize((long) w2 << 32 | h2 & 0xffffffffL));
        this.placeables = placeables;
        this.width = w2;
        this.height = h2;
        return measure.layout(w2, h2, PlacementOrigin.DEFAULT, this.measureBlock);
    }

    /**
     * Returns the largest child value for the given size, or 0 when there are no children. For
     * example, children reporting 30, 70 and 50 give 70.
     */
    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).maxIntrinsicWidth(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer value = ((Measurable) list.get(index)).maxIntrinsicWidth(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    /**
     * Uses the same largest-child rule, so min intrinsic widths are maximized across children, not
     * minimized.
     */
    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).minIntrinsicWidth(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer value = ((Measurable) list.get(index)).minIntrinsicWidth(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).minIntrinsicHeight(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer value = ((Measurable) list.get(index)).minIntrinsicHeight(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).maxIntrinsicHeight(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer value = ((Measurable) list.get(index)).maxIntrinsicHeight(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }
}
