/*
 * A composable lambda with two modes in one class. Mode 0 draws the optional content, if there is
 * any, and then the required content. Any other mode wraps a new mode-0 instance in a cached
 * composable lambda and passes it to ContentSlotComposable.b. Both modes skip their work when the
 * composer allows it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ConditionalSlotLambda implements Function2Bridge {
    public final byte $mode$;
    public final Function2Bridge optionalContent;
    public final ComposableLambdaImpl requiredContent;

    public ConditionalSlotLambda(Function2Bridge optionalContent, ComposableLambdaImpl requiredContent, byte mode) {
        this.$mode$ = mode;
        this.optionalContent = optionalContent;
        this.requiredContent = requiredContent;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        byte mode = this.$mode$;
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl required = this.requiredContent;
        Function2Bridge optional = this.optionalContent;
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) changedObject).intValue();
                Integer num = 0;
                // When the low two bits of the changed flags equal 2, the first argument is false,
                // and shouldExecute may then let this group be skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The two branches open replace groups with different keys. Switching optional
                    // between null and present therefore replaces the group's contents instead of
                    // reusing slots from the other branch.
                    if (optional == null) {
                        composer.startReplaceGroup(-1102039173);
                    } else {
                        composer.startReplaceGroup(795734342);
                        optional.g(composer, num);
                    }
                    composer.endReplaceGroup();
                    required.g(composer, num);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer slotComposer = (Composer) composerObject;
                int slotFlags = ((Number) changedObject).intValue();
                if (slotComposer.shouldExecute((slotFlags & 3) != 2, slotFlags & 1)) {
                    // ComposeCache.O is keyed by -459506658. The new mode-0 instance carries the
                    // same optional and required content as this one.
                    ContentSlotComposable.b(ComposeCache.O(-459506658, new ConditionalSlotLambda(optional, required, (byte) 0), slotComposer), slotComposer, 438);
                } else {
                    slotComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
