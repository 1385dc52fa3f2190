/*
 * Adapts the platform insets animation callback to an InsetsListenerBase owner. Each platform
 * animation is mapped to an InsetsAnimation wrapper, which stays in animationStates from its first
 * callback until onEnd. onPrepare, onStart, onProgress and onEnd pass that wrapper to the owner's
 * f, h, g and e.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class WindowInsetsAnimationCallbackAdapter extends WindowInsetsAnimation.Callback {
    public final HashMap animationStates;
    public final InsetsListenerBase owner;
    public ArrayList runningAnimations;
    public List animationsView;

    public WindowInsetsAnimationCallbackAdapter(InsetsListenerBase insetsListenerBase) {
        // The owner's e is passed as the dispatch mode that the platform Callback constructor
        // takes.
        super(insetsListenerBase.e);
        this.animationStates = new HashMap<>();
        this.owner = insetsListenerBase;
    }

    /**
     * Creates and caches a wrapper the first time an animation is seen. Every later callback for
     * that animation therefore hands the owner the same InsetsAnimation until onEnd removes it.
     */
    public final InsetsAnimation getStateFor(WindowInsetsAnimation windowInsetsAnimation) {
        HashMap hashMap = this.animationStates;
        InsetsAnimation insetsAnimation = (InsetsAnimation) hashMap.get(windowInsetsAnimation);
        if (insetsAnimation == null) {
            insetsAnimation = new InsetsAnimation(0, null, 0L);
            insetsAnimation.a = new InsetsAnimationImpl30(windowInsetsAnimation);
            hashMap.put(windowInsetsAnimation, insetsAnimation);
        }
        return insetsAnimation;
    }

    public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        this.owner.e(getStateFor(windowInsetsAnimation));
        // Removal comes after the owner's e runs, so the owner still receives the cached wrapper.
        this.animationStates.remove(windowInsetsAnimation);
    }

    public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        this.owner.f(getStateFor(windowInsetsAnimation));
    }

    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        List currentView;
        // The list and its unmodifiable view are created once and cleared on each frame. The list
        // the owner receives therefore changes on the next call.
        ArrayList arrayList = this.runningAnimations;
        if (arrayList == null) {
            ArrayList created = new ArrayList(list.size());
            this.runningAnimations = created;
            this.animationsView = Collections.unmodifiableList(created);
        } else {
            arrayList.clear();
        }
        // Walks backwards, so runningAnimations holds the animations in reverse order: [A, B]
        // becomes [B, A]. Each wrapper first gets the current fraction through a.e.
        for (int size = list.size() - 1; size >= 0; size--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(size);
            InsetsAnimation stateFor = getStateFor(windowInsetsAnimation);
            float fraction = windowInsetsAnimation.getFraction();
            stateFor.a.e(fraction);
            this.runningAnimations.add(stateFor);
        }
        InsetsCompat createAttached = InsetsCompat.createAttached(windowInsets, null);
        currentView = this.animationsView;
        // toWindowInsets returns null unless the owner's result holds an InsetsCompatImpl20.
        return this.owner.g(createAttached, currentView).toWindowInsets();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        InsetsAnimation stateFor = getStateFor(windowInsetsAnimation);
        AndroidStateHelper androidStateHelper = new AndroidStateHelper(bounds);
        AndroidStateHelper h = this.owner.h(stateFor, androidStateHelper);
        InsetsAnimationBounds.n();
        // The helper returned by the owner's h carries two Insets in owner and holder. These are
        // converted to platform insets to build the returned Bounds.
        return InsetsAnimationBounds.h(((Insets) h.owner).toPlatformInsets(), ((Insets) h.holder).toPlatformInsets());
    }
}
