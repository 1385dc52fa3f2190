/*
 * An Executor that hands each task to the view's postOnAnimation instead of running it inside
 * execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ViewAnimationExecutor implements Executor {
    public final AnimationHostView view;

    public ViewAnimationExecutor(AnimationHostView view) {
        this.view = view;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.view.postOnAnimation(runnable);
    }
}
