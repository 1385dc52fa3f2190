package unnamed;

public final class TimeBoundTracker {
    public d11 delegate;
    public x01 minBound;

    public final void recordTimestamp(f11 source, w01 event) {
        x01 target = event.a();
        x01 current = this.minBound;
        // Hold the lower of both states while the event is dispatched
        this.minBound = target.compareTo(current) < 0 ? target : current;
        this.delegate.e(source, event);
        // After dispatch the bound becomes the event's target, even when that is higher.
        this.minBound = target;
    }
}
