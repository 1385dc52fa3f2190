package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class InsetsCompat {
    public static InsetsCompat EMPTY_INSETS;
    public final InsetsValue impl;

    static {
        // The empty value follows the SDK: 34 and up use b33.w, 30 to 33 use z23.v, older versions
        // use InsetsValue.b.
        int i = Build.VERSION.SDK_INT;
        if (i >= 34) {
            EMPTY_INSETS = b33.w;
        } else if (i >= 30) {
            EMPTY_INSETS = z23.v;
        } else {
            EMPTY_INSETS = InsetsValue.b;
        }
    }

    /**
     * Checks the highest SDK first. For example, SDK 32 gets a33 and SDK 27 or lower gets v23.
     */
    public InsetsCompat(WindowInsets windowInsets) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            this.impl = new c33(this, windowInsets);
        } else if (i >= 34) {
            this.impl = new b33(this, windowInsets);
        } else if (i >= 31) {
            this.impl = new a33(this, windowInsets);
        } else if (i >= 30) {
            this.impl = new z23(this, windowInsets);
        } else if (i >= 29) {
            this.impl = new x23(this, windowInsets);
        } else if (i >= 28) {
            this.impl = new w23(this, windowInsets);
        } else {
            this.impl = new v23(this, windowInsets);
        }
    }

    public InsetsCompat() {
        this.impl = new InsetsValue(this);
    }

    /**
     * Shrinks each side by its amount, clamped at 0; for example, left 10 minus 15 gives 0.
     * Returns the same instance when no side changes.
     */
    public static hp0 subtractInsets(hp0 insets, int i, int i2, int i3, int i4) {
        int max = Math.max(0, insets.a - i);
        int max2 = Math.max(0, insets.b - i2);
        int max3 = Math.max(0, insets.c - i3);
        int max4 = Math.max(0, insets.d - i4);
        if (max == insets.a && max2 == insets.b && max3 == insets.c && max4 == insets.d) {
            return insets;
        }
        return hp0.b(max, max2, max3, max4);
    }

    public static InsetsCompat createAttached(WindowInsets windowInsets, View view) {
        // Null insets throw NullPointerException here.
        InsetsCompat insetsCompat = new InsetsCompat(Objects.requireNonNull(windowInsets));
        // Root insets, root view and visibility are copied only for an attached view; otherwise
        // the insets stand alone.
        if (view != null && view.isAttachedToWindow()) {
            InsetsCompat rootInsets = r03.a(view);
            InsetsValue insetsValue = insetsCompat.impl;
            insetsValue.w(rootInsets);
            View rootView = view.getRootView();
            insetsValue.d(rootView);
            insetsValue.o(rootView);
            insetsValue.p();
            int windowSystemUiVisibility = view.getWindowSystemUiVisibility();
            int i = v03.a;
            insetsValue.y(windowSystemUiVisibility);
        }
        return insetsCompat;
    }

    public final WindowInsets toWindowInsets() {
        InsetsValue insetsValue = this.impl;
        // Only a u23 implementation yields platform insets; every other implementation returns
        // null.
        if (insetsValue instanceof u23) {
            return ((u23) insetsValue).c;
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

    public final int hashCode() {
        InsetsValue insetsValue = this.impl;
        return insetsValue == null ? 0 : insetsValue.hashCode();
    }
}
