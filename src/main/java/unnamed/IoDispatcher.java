package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcher extends CoroutineDispatcher {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // Every block goes to the shared scheduler pool.
        Scheduler.HOLDER.pool.submit(block, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        // This submits to the same pool as dispatch; only the last flag differs, and it is set
        // only for yields.
        Scheduler.HOLDER.pool.submit(block, true, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        ComposeSupportKt.checkParallelism(parallelism);
        // A request at or above MAX_PARALLELISM returns this dispatcher itself instead of a
        // limited view.
        return parallelism >= Limits.MAX_PARALLELISM ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
