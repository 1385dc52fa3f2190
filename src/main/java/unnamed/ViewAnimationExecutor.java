package unnamed;

import java.util.concurrent.Executor;

public final class ViewAnimationExecutor implements Executor {
    public final u4 view;

    public ViewAnimationExecutor(u4 view) {
        this.view = view;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.view.postOnAnimation(runnable);
    }
}
