package unnamed;

public final class DelegatingNode extends c81 implements tc2 {
    public final ri0 callback;

    public DelegatingNode(ri0 callback){
        super();
        this.callback=callback;
    }

    /**
     * Passes each event to the callback unchanged.
     */
    @Override
    public final void k0(dd2 pointerEvent){
        this.callback.j(pointerEvent);
    }
}
