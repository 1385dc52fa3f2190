/*
 * Wraps platform WindowInsets in an InsetsValue implementation chosen by SDK level, and that
 * implementation holds a reference back to this wrapper. createAttached builds a wrapper and, for
 * a view attached to a window, passes data from that view and its root to impl before returning.
 * Unwrapping, equality and hashing all go through impl.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import java.util.Objects;

public final class InsetsCompat {
    public static InsetsCompat EMPTY_INSETS;
    public final InsetsValue impl;

    static {
        // The empty value follows the SDK: 34 and up use InsetsCompatImpl34.w, 30 to 33 use InsetsCompatImpl30.v, older versions
        // use InsetsValue.b.
        int i = Build.VERSION.SDK_INT;
        if (i >= 34) {
            EMPTY_INSETS = InsetsCompatImpl34.w;
        } else if (i >= 30) {
            EMPTY_INSETS = InsetsCompatImpl30.v;
        } else {
            EMPTY_INSETS = InsetsValue.b;
        }
    }

    /**
     * Checks the highest SDK first. For example, SDK 32 gets InsetsCompatImpl31 and SDK 27 or lower gets InsetsCompatImpl21.
     */
    public InsetsCompat(WindowInsets windowInsets) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            this.impl = new InsetsCompatImpl35(this, windowInsets);
        } else if (i >= 34) {
            this.impl = new InsetsCompatImpl34(this, windowInsets);
        } else if (i >= 31) {
            this.impl = new InsetsCompatImpl31(this, windowInsets);
        } else if (i >= 30) {
            this.impl = new InsetsCompatImpl30(this, windowInsets);
        } else if (i >= 29) {
            this.impl = new InsetsCompatImpl29(this, windowInsets);
        } else if (i >= 28) {
            this.impl = new InsetsCompatImpl28(this, windowInsets);
        } else {
            this.impl = new InsetsCompatImpl21(this, windowInsets);
        }
    }

    /**
     * Builds a wrapper around a plain InsetsValue without any WindowInsets.
     */
    public InsetsCompat() {
        this.impl = new InsetsValue(this);
    }

    /**
     * Shrinks each side by the given amount and clamps it at 0, while a negative amount grows that
     * side. For example, (10, 20, 0, 5) minus (4, 30, 0, 0) gives (6, 0, 0, 5).
     */
    public static Insets subtractInsets(Insets insets, int left, int top, int right, int bottom) {
        int max = Math.max(0, insets.left - left);
        int max2 = Math.max(0, insets.top - top);
        int max3 = Math.max(0, insets.right - right);
        int max4 = Math.max(0, insets.bottom - bottom);
        // When no side changed, for example when all amounts are 0, the original instance is
        // returned instead of a new Insets.
        if (max == insets.left && max2 == insets.top && max3 == insets.right && max4 == insets.bottom) {
            return insets;
        }
        return Insets.of(max, max2, max3, max4);
    }

    public static InsetsCompat createAttached(WindowInsets windowInsets, View view) {
        // Objects.requireNonNull makes a null windowInsets fail here with NullPointerException,
        // before any implementation is built. A null or detached view instead yields a wrapper of
        // windowInsets alone.
        InsetsCompat insetsCompat = new InsetsCompat(Objects.requireNonNull(windowInsets));
        if (view != null && view.isAttachedToWindow()) {
            InsetsCompat rootInsets = ViewCompat.a(view);
            InsetsValue insetsValue = insetsCompat.impl;
            // impl receives these in order: the insets from ViewCompat.a, the root view for d and
            // then for o, a call to p, and the window's system UI visibility for y.
            insetsValue.w(rootInsets);
            View rootView = view.getRootView();
            insetsValue.d(rootView);
            insetsValue.o(rootView);
            insetsValue.p();
            int windowSystemUiVisibility = view.getWindowSystemUiVisibility();
            int i = DroppedInsetsConstant.a;
            insetsValue.y(windowSystemUiVisibility);
        }
        return insetsCompat;
    }

    public final WindowInsets toWindowInsets() {
        InsetsValue insetsValue = this.impl;
        // Only a InsetsCompatImpl20 implementation yields platform insets; every other implementation returns
        // null.
        if (insetsValue instanceof InsetsCompatImpl20) {
            return ((InsetsCompatImpl20) insetsValue).c;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat insetsCompat = (InsetsCompat) obj;
        return Objects.equals(this.impl, insetsCompat.impl);
    }

    /**
     * This matches equals, so wrappers with equal impl give equal hashes, and a null impl hashes
     * to 0.
     */
    public final int hashCode() {
        InsetsValue insetsValue = this.impl;
        return insetsValue == null ? 0 : insetsValue.hashCode();
    }
}
