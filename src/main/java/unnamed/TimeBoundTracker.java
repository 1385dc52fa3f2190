/*
 * Forwards lifecycle events to delegate. While the delegate runs, minBound holds the lower of its
 * previous value and the event's target state, and afterwards it holds the target.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TimeBoundTracker {
    public LifecycleEventObserver delegate;
    public Lifecycle.State minBound;

    public final void recordTimestamp(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.State target = event.getTargetState();
        Lifecycle.State current = this.minBound;
        // Hold the lower of both states while the event is dispatched
        this.minBound = target.compareTo(current) < 0 ? target : current;
        this.delegate.onStateChanged(source, event);
        this.minBound = target;
    }
}
