/*
 * A pointer input handler whose invoke returns Unit at once without reading any events. The shared
 * INITIAL and MAIN instances differ only in $pass$, which invoke never reads.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PassThroughPointerHandler implements PointerInputEventHandler {
    public final byte $pass$;
    public static final PassThroughPointerHandler INITIAL = new PassThroughPointerHandler((byte) 0);
    public static final PassThroughPointerHandler MAIN = new PassThroughPointerHandler((byte) 1);

    public PassThroughPointerHandler(byte pass) {
        this.$pass$ = pass;
    }

    @Override
    public final Object invoke(PointerInputScope event, Continuation continuation) {
        return Unit.INSTANCE;
    }

}
