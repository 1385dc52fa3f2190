/*
 * Base for a coroutine-context element identified by a fixed NodeKey; every context operation
 * except reading the key is handed to static helpers in Collections2, with this element passed
 * along.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class KeyedElement implements KeyedNode {
    public final NodeKey key;

    public KeyedElement(NodeKey nodeKey) {
        this.key = nodeKey;
    }

    @Override
    public final NodeKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext combine(CoroutineContext context) {
        return Collections2.plus(this, context);
    }

    @Override
    public KeyedNode withKey(NodeKey key) {
        return Collections2.elementFor(this, key);
    }

    @Override
    public final Object accept(Function2 suspendFunction2, Object obj) {
        // Folds this element into an accumulator by calling the function with the running value
        // first and this element second.
        return suspendFunction2.invoke(obj, this);
    }

    @Override
    public CoroutineContext find(NodeKey nodeKey) {
        return Collections2.without(this, nodeKey);
    }
}
