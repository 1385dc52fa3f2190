/*
 * Static one-line wrappers around newer platform accessibility and text APIs. Each method passes
 * its arguments to a single call on AccessibilityNodeInfo, AccessibilityEvent,
 * AccessibilityManager or Layout and returns that call's result.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityHelper {
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect rect) {
        info.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
        return info.getContainerTitle();
    }

    /**
     * A granularity of 1 uses a LineSegmentFinder built from the layout text and its locale. Any
     * other value segments the text by grapheme clusters measured with the holder's paint.
     * Layout.getRangeForRect passes each candidate segment's start and end to op, which decides
     * whether the rectangle covers it. The result is the combined range, or null when no segment
     * qualifies.
     */
    public static int[] getRangeForRect(TextLayoutHolder layoutHolder, RectF rect, int granularity, DrawOp op) {
        SegmentFinder finder;
        if (granularity == 1) {
            CharSequence text = layoutHolder.layout.getText();
            java.util.Locale locale = layoutHolder.getLocaleInfo();
            AndroidStateHelper helper = new AndroidStateHelper(text, locale, (byte) 16);
            finder = new LineSegmentFinder(helper);
        } else {
            CharSequence text = layoutHolder.layout.getText();
            TextPaint paint = layoutHolder.paint;
            finder = new GraphemeClusterSegmentFinder(text, paint);
        }
        return layoutHolder.layout.getRangeForRect(rect, finder, (left, right) -> op.invoke(left, right));
    }

    public static boolean isNodeAccessibilityDataSensitive(AccessibilityNodeInfo info) {
        return info.isAccessibilityDataSensitive();
    }

    public static boolean isRequestFromAccessibilityTool(AccessibilityManager manager) {
        return manager.isRequestFromAccessibilityTool();
    }

    public static void setEventAccessibilityDataSensitive(AccessibilityEvent event, boolean sensitive) {
        event.setAccessibilityDataSensitive(sensitive);
    }

    public static void setNodeAccessibilityDataSensitive(AccessibilityNodeInfo info, boolean sensitive) {
        info.setAccessibilityDataSensitive(sensitive);
    }
}
