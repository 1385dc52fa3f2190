package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;

/**
 * Holds toolbar settings and renders them through ToolbarDefaults when invoked with content, a
 * Composer and change bits.
 */
public final class ToolbarSection implements ComposableFunction {
    public final String text;
    public final boolean enabled;
    public final boolean selected;
    public final VisualTransformation shape;
    public final InteractionSource interactions;
    public final boolean focusable;
    public final SuspendFunction2 leadingIcon;
    public final SuspendFunction2 trailingIcon;
    public final SuspendFunction2 label;
    public final SuspendFunction2 supportingText;
    public final TextFieldColors shapes;
    public final Shape textStyle;

    public ToolbarSection(String str, boolean z, boolean z2, VisualTransformation shape, InteractionSource interactionSource, boolean z3, SuspendFunction2 suspendFunction2, SuspendFunction2 suspendFunction22, SuspendFunction2 suspendFunction23, SuspendFunction2 suspendFunction24, TextFieldColors composeShapes, Shape painterFactory) {
        this.text = str;
        this.enabled = z;
        this.selected = z2;
        this.shape = shape;
        this.interactions = interactionSource;
        this.focusable = z3;
        this.leadingIcon = suspendFunction2;
        this.trailingIcon = suspendFunction22;
        this.label = suspendFunction23;
        this.supportingText = suspendFunction24;
        this.shapes = composeShapes;
        this.textStyle = painterFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SuspendFunction2 contentFunc = (SuspendFunction2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When bits 1 and 2 carry nothing for contentFunc, the composer is asked: 4 means changed,
        // 2 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(contentFunc) ? 4 : 2;
        }
        // Bit 0 is passed on, and rendering is requested unless bits 0, 1 and 4 (mask 19) read
        // exactly 18.
        if (composer.shouldExecute((intValue & 19) != 18, 1 & intValue)) {
            ToolbarDefaults defaults = ToolbarDefaults.INSTANCE;
            String str = this.text;
            Shape painterFactory = this.textStyle;
            boolean z = this.enabled;
            boolean z2 = this.focusable;
            InteractionSource interactionSource = this.interactions;
            TextFieldColors composeShapes = this.shapes;
            // enabled, focusable, interactions, shapes and textStyle are also captured by the
            // remembered lambda body.
            defaults.render(
                    str,
                    contentFunc,
                    z,
                    this.selected,
                    this.shape,
                    interactionSource,
                    z2,
                    this.leadingIcon,
                    this.trailingIcon,
                    this.label,
                    this.supportingText,
                    composeShapes,
                    null,
                    ComposeCache.remember(-656940872, new ComposeLambdaBody(z, z2, interactionSource, composeShapes, painterFactory), composer),
                    composer,
                    (intValue << 3) & 112);
        } else {
            // When not executing, the group is skipped as a whole.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
