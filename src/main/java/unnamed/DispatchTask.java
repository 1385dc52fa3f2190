package unnamed;

/**
 * The nanoTime goes to the superclass; run only resumes the continuation on the event loop.
 */
public final class DispatchTask extends DelayedTask {
    public final EventLoopImplBase eventLoop;
    public final CancellableContinuationInternals continuation;

    public DispatchTask(EventLoopImplBase eventLoop,long nanoTime,CancellableContinuationInternals continuation){
        super(nanoTime);
        this.eventLoop=eventLoop;
        this.continuation=continuation;
    }

    @Override
    public final void run(){
        this.continuation.F(this.eventLoop);
    }

    @Override
    public final String toString(){
        StringBuilder sb=new StringBuilder();
        sb.append(super.toString());
        // The continuation text is appended directly after the base text, with no separator.
        sb.append(this.continuation);
        return sb.toString();
    }
}
