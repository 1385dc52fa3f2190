package unnamed;

public final class DelegatingNode extends CopiedModifierNode implements EventCallbackNode {
    public final ri0 callback;

    public DelegatingNode(ri0 callback){
        super();
        this.callback=callback;
    }

    /**
     * Passes each event to the callback unchanged.
     */
    @Override
    public final void k0(NodeEvent pointerEvent){
        this.callback.j(pointerEvent);
    }
}
