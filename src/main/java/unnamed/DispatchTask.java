package unnamed;

/**
 * The long goes to the superclass; run only hands the continuation to the dispatcher.
 */
public final class DispatchTask extends DelayedTask {
    public final EventLoopImplBase continuation;
    public final CancellableContinuationInternals dispatcher;

    public DispatchTask(EventLoopImplBase continuation,long j,CancellableContinuationInternals dispatcher){
        super(j);
        this.continuation=continuation;
        this.dispatcher=dispatcher;
    }

    @Override
    public final void run(){
        this.dispatcher.F(this.continuation);
    }

    @Override
    public final String toString(){
        StringBuilder sb=new StringBuilder();
        sb.append(super.toString());
        // The dispatcher text is appended directly after the base text, with no separator.
        sb.append(this.dispatcher);
        return sb.toString();
    }
}
