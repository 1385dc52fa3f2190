package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PassThroughPointerHandler implements PointerInputEventHandler {
    public final byte $pass$;
    public static final PassThroughPointerHandler INITIAL = new PassThroughPointerHandler((byte) 0);
    public static final PassThroughPointerHandler MAIN = new PassThroughPointerHandler((byte) 1);

    public PassThroughPointerHandler(byte pass) {
        this.$pass$ = pass;
    }

    /**
     * Ignores the event and returns unit at once. INITIAL and MAIN differ only in $pass$.
     */
    @Override
    public final Object invoke(zt1 event, ox continuation) {
        return tx2.a;
    }

}
