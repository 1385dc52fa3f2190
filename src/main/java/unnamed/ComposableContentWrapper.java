package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument to ContentLayout.layout, so the call can later be made with only a
 * composer.
 */
public final class ComposableContentWrapper implements Function2 {
    public final Function0 factory;
    public final ComposeState content;
    public final Modifier shape;
    public final Function2 enterTransition;
    public final Function2 exitTransition;
    public final Function2 popTransition;
    public final PainterFactory colors;
    public final long contentPadding;
    public final long minimumWidth;
    public final long maximumWidth;
    public final long maximumHeight;
    public final LayoutInfo layoutInfo;
    public final int flags;
    public final int mode;

    public ComposableContentWrapper(Function0 factory, ComposeState content, Modifier shape, Function2 enterTransition, Function2 exitTransition, Function2 popTransition, PainterFactory colors, long contentPadding, long minimumWidth, long maximumWidth, long maximumHeight, LayoutInfo layoutInfo, int flags, int mode) {
        this.factory = factory;
        this.content = content;
        this.shape = shape;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popTransition = popTransition;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.minimumWidth = minimumWidth;
        this.maximumWidth = maximumWidth;
        this.maximumHeight = maximumHeight;
        this.layoutInfo = layoutInfo;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of flags is forced on before compressing. mode is compressed unchanged.
        int composedFlags = MiscUtils.compressBits(flags | 1);
        int composedMode = MiscUtils.compressBits(mode);
        ContentLayout.layout(factory, content, shape, enterTransition, exitTransition, popTransition, colors, contentPadding, minimumWidth, maximumWidth, maximumHeight, layoutInfo, composer, composedFlags, composedMode);
        return Unit.INSTANCE;
    }
}
