/*
 * Captures the arguments of a ContentLayout.layout call so the call can be replayed later as a
 * Compose function of (composer, changed). invoke only checks that the changed argument is not
 * null and otherwise ignores it. It always sets the lowest flag bit, passes flags and mode through
 * MiscUtils.compressBits, and then makes the call with the stored arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final Function0 onDismissRequest;
    public final ComposableLambdaImpl confirmButton;
    public final Modifier modifier;
    public final Function2 enterTransition;
    public final Function2 exitTransition;
    public final Function2 popTransition;
    public final PainterFactory shape;
    public final long contentPadding;
    public final long minimumWidth;
    public final long maximumWidth;
    public final long maximumHeight;
    public final LayoutInfo properties;
    public final int flags;
    public final int mode;

    public ComposableContentWrapper(Function0 onDismissRequest, ComposableLambdaImpl confirmButton, Modifier modifier, Function2 enterTransition, Function2 exitTransition, Function2 popTransition, PainterFactory shape, long contentPadding, long minimumWidth, long maximumWidth, long maximumHeight, LayoutInfo properties, int flags, int mode) {
        this.onDismissRequest = onDismissRequest;
        this.confirmButton = confirmButton;
        this.modifier = modifier;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popTransition = popTransition;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.minimumWidth = minimumWidth;
        this.maximumWidth = maximumWidth;
        this.maximumHeight = maximumHeight;
        this.properties = properties;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit is forced on before compressing. For example, flags 6 become 7, and flags
        // 7 stay 7.
        int composedFlags = MiscUtils.compressBits(flags | 1);
        int composedMode = MiscUtils.compressBits(mode);
        ContentLayout.layout(onDismissRequest, confirmButton, modifier, enterTransition, exitTransition, popTransition, shape, contentPadding, minimumWidth, maximumWidth, maximumHeight, properties, composer, composedFlags, composedMode);
        return Unit.INSTANCE;
    }
}
