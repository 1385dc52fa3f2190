/*
 * A modifier node that forwards each event passed to k0 straight to the callback given at
 * construction, with no handling of its own.
 */
package unnamed;

public final class DelegatingNode extends CopiedModifierNode implements EventCallbackNode {
    public final Function1Bridge callback;

    public DelegatingNode(Function1Bridge callback){
        super();
        this.callback=callback;
    }

    @Override
    public final void k0(NodeEvent pointerEvent){
        this.callback.j(pointerEvent);
    }
}
