/*
 * A composable body that takes content, a Composer and changed flags, and forwards the stored
 * settings to render unless Compose lets it skip. It first works out whether content changed. It
 * then passes render a remembered ComposeLambdaBody built from enabled, isError,
 * interactionSource, colors and shape, together with content's change flags shifted into position.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds an outlined text field's decoration settings and renders them through ToolbarDefaults
 * (its decoration box) when invoked with the inner text field (content), a Composer and change bits.
 */
public final class ToolbarSection implements ComposableFunction {
    public final String value;
    public final boolean enabled;
    public final boolean singleLine;
    public final VisualTransformation visualTransformation;
    public final InteractionSource interactionSource;
    public final boolean isError;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 label;
    public final Function2 supportingText;
    public final TextFieldColors colors;
    public final Shape shape;

    public ToolbarSection(String value, boolean enabled, boolean singleLine, VisualTransformation visualTransformation, InteractionSource interactionSource, boolean isError, Function2 leadingIcon, Function2 trailingIcon, Function2 label, Function2 supportingText, TextFieldColors colors, Shape shape) {
        this.value = value;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.isError = isError;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.supportingText = supportingText;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Function2 contentFunc = (Function2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When bits 1 and 2 are unset, the caller gave no change information for content, so it is
        // compared here: 4 marks changed and 2 unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(contentFunc) ? 4 : 2;
        }
        // Mask 19 keeps bits 0, 1 and 4; skipping is possible only when they read 18, i.e. content
        // unchanged, bit 16 set and bit 0 clear, whereas flags 2 give 2 and the body runs.
        if (composer.shouldExecute((intValue & 19) != 18, 1 & intValue)) {
            // The remembered lambda is keyed by a fixed int, and the last argument shifts the
            // flags left by three under mask 112, so 4 becomes 32 and 2 becomes 16.
            ToolbarDefaults defaults = ToolbarDefaults.INSTANCE;
            String value = this.value;
            Shape shape = this.shape;
            boolean enabled = this.enabled;
            boolean isError = this.isError;
            InteractionSource interactionSource = this.interactionSource;
            TextFieldColors colors = this.colors;
            // enabled, isError, interactionSource, colors and shape are also captured by the
            // remembered lambda body.
            defaults.render(
                    value,
                    contentFunc,
                    enabled,
                    this.singleLine,
                    this.visualTransformation,
                    interactionSource,
                    isError,
                    this.leadingIcon,
                    this.trailingIcon,
                    this.label,
                    this.supportingText,
                    colors,
                    null,
                    ComposeCache.remember(-656940872, new ComposeLambdaBody(enabled, isError, interactionSource, colors, shape), composer),
                    composer,
                    (intValue << 3) & 112);
        } else {
            // Skipping leaves the decoration emitted earlier in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
