/*
 * Chooses the enter or exit transition for a navigation change. Opcode 0 reads the destination of
 * the scope's target entry and returns an EnterTransition; any other opcode reads the initial
 * entry's destination and returns an ExitTransition. In both paths a set flag sends the scope and
 * id to the provider. Otherwise state.enabled, read at the moment of the call, picks whenTrue or
 * whenFalse, each called with the scope alone. The destination must be a ComposeDestination or its
 * cast fails.
 */
package unnamed;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Picks a transition result from the provider, whenTrue or whenFalse, selected by opcode.
public final class BranchSelector implements Function1 {

    /**
     * 0 selects the enter path; every other value selects the exit path.
     */
    public final byte opcode;
    /**
     * When true the provider wins, and state is not read at all.
     */
    public final boolean flag;
    public final Function2 provider;
    /**
     * Passed to the provider as its second argument; no other branch reads it.
     */
    public final int id;
    /**
     * Its enabled value is read on each call, so a change affects the next transition without
     * building a new selector.
     */
    public final ToggleState state;
    public final Function1 whenTrue;
    public final Function1 whenFalse;

    public BranchSelector(boolean flag, Function2 provider, int id, ToggleState state,
                          Function1 whenTrue, Function1 whenFalse, byte opcode) {
        this.opcode = opcode;
        this.flag = flag;
        this.provider = provider;
        this.id = id;
        this.state = state;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override
    public final Object invoke(Object ctx) {
        // The scope's states must be NavEntry values, otherwise the casts below throw
        // ClassCastException.
        TransitionStates scope = (TransitionScope) ctx;
        switch (opcode) {

            case 0: {
                Destination data = ((NavEntry) scope.targetState()).destination;
                ComposeDestination children = (ComposeDestination) data;
                EnterTransition result;
                // Each branch walks the destination hierarchy without using the entries.
                if (flag) {
                    int kind = Destination.KIND;
                    for (Iterator iterator = MiscUtils.copyWithoutNulls(children).iterator(); iterator.hasNext();) {
                        Destination candidate = (Destination) iterator.next();
                    }
                    // The provider's result is cast to EnterTransition here and to ExitTransition
                    // in the other path, so a provider must return the type matching the opcode it
                    // is paired with.
                    result = (EnterTransition) provider.invoke(scope, id);
                } else if ((Boolean) state.enabled.getValue()) {
                    int kind = Destination.KIND;
                    for (Iterator iterator = MiscUtils.copyWithoutNulls(children).iterator(); iterator.hasNext();) {
                        Destination candidate = (Destination) iterator.next();
                    }
                    result = (EnterTransition) whenTrue.invoke(scope);
                } else {
                    int kind = Destination.KIND;
                    for (Iterator iterator = MiscUtils.copyWithoutNulls(children).iterator(); iterator.hasNext();) {
                        Destination candidate = (Destination) iterator.next();
                    }
                    result = (EnterTransition) whenFalse.invoke(scope);
                }
                return result;
            }
            default: {
                Destination stats = ((NavEntry) scope.initialState()).destination;
                ComposeDestination children_b = (ComposeDestination) stats;
                ExitTransition conn;
                if (flag) {
                    int kind = Destination.KIND;
                    for (Iterator iterator = MiscUtils.copyWithoutNulls(children_b).iterator(); iterator.hasNext();) {
                        Destination child_b = (Destination) iterator.next();
                    }
                    conn = (ExitTransition) provider.invoke(scope, id);
                } else if ((Boolean) state.enabled.getValue()) {
                    int kind = Destination.KIND;
                    for (Iterator iterator = MiscUtils.copyWithoutNulls(children_b).iterator(); iterator.hasNext();) {
                        Destination child_b = (Destination) iterator.next();
                    }
                    conn = (ExitTransition) whenTrue.invoke(scope);
                } else {
                    int kind = Destination.KIND;
                    for (Iterator iterator = MiscUtils.copyWithoutNulls(children_b).iterator(); iterator.hasNext();) {
                        Destination child_b = (Destination) iterator.next();
                    }
                    conn = (ExitTransition) whenFalse.invoke(scope);
                }
                return conn;
            }
        }
    }
}
