/*
 * Lets a layout whose measure step takes measurables in groups answer intrinsic-size queries by
 * running that same measure step. Each default method rebuilds the nested list with every
 * measurable wrapped in an IntrinsicMeasurableWrapper tagged min or max and width or height,
 * keeping group order and sizes. It then builds constraints from the one given dimension, runs
 * measure through an IntrinsicScopeAdapter that carries the receiver's layout direction, and reads
 * the other dimension from the result. Only measure must be implemented.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    /**
     * Implementations receive an outer list whose elements are lists of measurables, one per
     * group, and the intrinsic defaults pass their wrapped measurables in that same shape.
     */
    public MeasureResult measure(MeasureScope receiver, ArrayList p1, long p2);

    default int maxIntrinsicHeight(IntrinsicMeasureScope receiver, ArrayList measurables, int width) {
        ArrayList wrapped = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            // Each outer element is cast to List and each inner element to Measurable, so any
            // other element type fails with ClassCastException.
            List group = (List) measurables.get(i);
            ArrayList wrappedGroup = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                Measurable measurable = (Measurable) group.get(j);
                wrappedGroup.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicType.Max, IntrinsicDimension.Height, (byte) 0));
            }
            wrapped.add(wrappedGroup);
        }
        // The given width is the only caller value passed into these constraints, and the height
        // of the layout that measure returns is the answer.
        long constraints = ConstraintUtil.of(0, width, 0, 0, 13);
        return measure(new IntrinsicScopeAdapter(receiver, receiver.getLayoutDirection()), wrapped, constraints).getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope receiver, ArrayList measurables, int height) {
        ArrayList wrapped = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            List group = (List) measurables.get(i);
            ArrayList wrappedGroup = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                Measurable measurable = (Measurable) group.get(j);
                wrappedGroup.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicType.Max, IntrinsicDimension.Width, (byte) 0));
            }
            wrapped.add(wrappedGroup);
        }
        // Here the caller's height goes into the constraints and the width of the returned layout
        // is reported.
        long constraints = ConstraintUtil.of(0, 0, 0, height, 7);
        return measure(new IntrinsicScopeAdapter(receiver, receiver.getLayoutDirection()), wrapped, constraints).getWidth();
    }

    /**
     * Works like maxIntrinsicHeight, and minIntrinsicWidth likewise mirrors maxIntrinsicWidth,
     * except that the wrappers are tagged Min, so the wrapped measurables answer with min
     * intrinsics.
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope receiver, ArrayList measurables, int width) {
        ArrayList wrapped = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            List group = (List) measurables.get(i);
            ArrayList wrappedGroup = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                Measurable measurable = (Measurable) group.get(j);
                wrappedGroup.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicType.Min, IntrinsicDimension.Height, (byte) 0));
            }
            wrapped.add(wrappedGroup);
        }
        long constraints = ConstraintUtil.of(0, width, 0, 0, 13);
        return measure(new IntrinsicScopeAdapter(receiver, receiver.getLayoutDirection()), wrapped, constraints).getHeight();
    }

    default int minIntrinsicWidth(IntrinsicMeasureScope receiver, ArrayList measurables, int height) {
        ArrayList wrapped = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            List group = (List) measurables.get(i);
            ArrayList wrappedGroup = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                Measurable measurable = (Measurable) group.get(j);
                wrappedGroup.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicType.Min, IntrinsicDimension.Width, (byte) 0));
            }
            wrapped.add(wrappedGroup);
        }
        long constraints = ConstraintUtil.of(0, 0, 0, height, 7);
        return measure(new IntrinsicScopeAdapter(receiver, receiver.getLayoutDirection()), wrapped, constraints).getWidth();
    }
}
