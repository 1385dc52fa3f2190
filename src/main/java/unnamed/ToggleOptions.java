/*
 * A subtype of OptionBase whose writeTo emits this class's enabled field under
 * SemanticsPropertyKeys.enabledKey; every constructor argument goes to the superclass.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import kotlin.jvm.functions.Function0;

public final class ToggleOptions extends OptionBase {
    public boolean enabled;

    @Override
    public final void writeTo(ValueWriter consumer) {
        consumer.write(SemanticsPropertyKeys.enabledKey, this.enabled);
    }

    public ToggleOptions(InteractionSource interactionSource, ToggleStyle style, boolean enabled, boolean selected, String label, SemanticsRole role, Function0 action) {
        super(interactionSource, style, enabled, selected, label, role, action);
    }
}
