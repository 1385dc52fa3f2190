/*
 * Tracks window insets for an InsetsHost across inset animations, writing navigation- and
 * status-bar values into the host and dispatching the insets to it. onApplyWindowInsets saves each
 * new set in lastInsets and applies it at once when no animation is under way; otherwise
 * onProgress, onEnd or a posted run() handles it. The pending flag spans onPrepare to onStart, and
 * scheduled spans onPrepare to onEnd or run(), so both listener paths share this state. While
 * host.consumed is set, callers get EMPTY_INSETS back.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends InsetsListenerBase implements Runnable, OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
    public final InsetsHost hostInfo;

    public InsetsAnimationCallback(InsetsHost host) {
        // The super argument is 1 when the host does not consume insets and 0 when it does.
        super(!host.consumed ? 1 : 0);
        this.hostInfo = host;
    }

    public InsetsCompat lastInsets = null;
    public boolean pending = false;
    public boolean scheduled = false;

    @Override
    public final void onPrepare(InsetsAnimation insetsAnimation) {
        pending = true;
        scheduled = true;
    }

    @Override
    public final AndroidStateHelper onStart(InsetsAnimation animation, AndroidStateHelper bounds) {
        pending = false;
        return bounds;
    }

    @Override
    public final InsetsCompat onProgress(InsetsCompat insets, List list) {
        InsetsHost.dispatch(hostInfo, insets);
        if (hostInfo.consumed) {
            return InsetsCompat.EMPTY_INSETS;
        } else {
            return insets;
        }
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {
        pending = false;
        scheduled = false;
        InsetsCompat insets = lastInsets;
        // Insets saved during a zero-length animation, or when none arrived, are not re-dispatched
        // here; lastInsets is cleared either way.
        if (animation.a.durationMillis() > 0L && insets != null) {
            InsetsValue insetsValue = insets.impl;
            hostInfo.statusBarInsets.set(InsetsUtils.toCompat(insetsValue.get(8)));
            hostInfo.navigationBarInsets.set(InsetsUtils.toCompat(insetsValue.get(8)));
            InsetsHost.dispatch(hostInfo, insets);
        }
        lastInsets = null;
    }

    @Override
    public final void run() {
        // Acts only while an animation is prepared but not started, so a posted run() does nothing
        // once onStart has cleared pending.
        if (this.pending) {
            this.pending = false;
            this.scheduled = false;
            InsetsCompat insets = this.lastInsets;
            if (insets != null) {
                hostInfo.statusBarInsets.set(InsetsUtils.toCompat(insets.impl.get(8)));
                InsetsHost.dispatch(hostInfo, insets);
                this.lastInsets = null;
            }
        }
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat windowInsets) {
        lastInsets = windowInsets;
        InsetsValue insetsValue = windowInsets.impl;
        hostInfo.navigationBarInsets.set(InsetsUtils.toCompat(insetsValue.get(8)));
        if (this.pending) {
            // on API 30 the pending insets are applied later from run()
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.scheduled) {
            hostInfo.statusBarInsets.set(InsetsUtils.toCompat(insetsValue.get(8)));
            InsetsHost.dispatch(hostInfo, windowInsets);
        }

        if (this.hostInfo.consumed) {
            return InsetsCompat.EMPTY_INSETS;
        } else {
            return windowInsets;
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Requesting insets on attach makes onApplyWindowInsets run again for the newly attached
        // view.
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
