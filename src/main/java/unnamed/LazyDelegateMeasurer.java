/*
 * Forwards each of the four WindowInsetsBridge queries to a delegate held in Compose state. The
 * state is created from the constructor argument through jb1.B. Every call reads the state's
 * current value, so replacing that value redirects later calls without rebuilding this object.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class LazyDelegateMeasurer implements WindowInsetsBridge {
    public final MutableState delegate;

    public LazyDelegateMeasurer(WindowInsetsBridge measurePolicy){
        super();
        this.delegate=jb1.B(measurePolicy);
    }

    @Override
    public final int a(Density density){
        // Reading getValue inside a snapshot-observed scope such as layout records a dependency on
        // the delegate state.
        return ((WindowInsetsBridge)this.delegate.getValue()).a(density);
    }

    @Override
    public final int b(Density density){
        return ((WindowInsetsBridge)this.delegate.getValue()).b(density);
    }

    @Override
    public final int c(Density density,LayoutDirection layoutDirection){
        return ((WindowInsetsBridge)this.delegate.getValue()).c(density,layoutDirection);
    }

    @Override
    public final int d(Density density,LayoutDirection layoutDirection){
        return ((WindowInsetsBridge)this.delegate.getValue()).d(density,layoutDirection);
    }
}
