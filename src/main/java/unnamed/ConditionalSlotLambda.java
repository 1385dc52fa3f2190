package unnamed;

/**
 * Mode 0 emits the optional content, if any, then the required content. Mode 1 wraps a new mode-0
 * instance via O and hands it to j3.b.
 */
public final class ConditionalSlotLambda implements vi0 {
    public final byte $mode$;
    public final vi0 optionalContent;
    public final ComposeState requiredContent;

    public ConditionalSlotLambda(vi0 optionalContent, ComposeState requiredContent, byte mode) {
        this.$mode$ = mode;
        this.optionalContent = optionalContent;
        this.requiredContent = requiredContent;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        byte mode = this.$mode$;
        tx2 unit = tx2.a;
        ComposeState required = this.requiredContent;
        vi0 optional = this.optionalContent;
        switch (mode) {
            case 0:
                nj0 composer = (nj0) composerObject;
                int intValue = ((Number) changedObject).intValue();
                Integer num = 0;
                // Composes only when R allows, given bit 0 and whether the low two bits equal 2;
                // otherwise U is called instead.
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // Each branch passes its own key to Z and both reach p(false), so the calls
                    // stay paired whether or not optional is null.
                    if (optional == null) {
                        composer.Z(-1102039173);
                    } else {
                        composer.Z(795734342);
                        optional.g(composer, num);
                    }
                    composer.p(false);
                    required.g(composer, num);
                } else {
                    composer.U();
                }
                return unit;
            default:
                nj0 slotComposer = (nj0) composerObject;
                int slotFlags = ((Number) changedObject).intValue();
                if (slotComposer.R(slotFlags & 1, (slotFlags & 3) != 2)) {
                    j3.b(ComposeCache.O(-459506658, new ConditionalSlotLambda(optional, required, (byte) 0), slotComposer), slotComposer, 438);
                } else {
                    slotComposer.U();
                }
                return unit;
        }
    }
}
