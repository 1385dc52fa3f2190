package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 comes from the three-argument constructor and kind 1 from the two-argument one. The
 * $changed argument is not stored.
 */
public final class ItemLabelLambda implements Function2 {
    public final byte kind;

    public final LayoutSpec item;
    public final int count;

    public ItemLabelLambda(LayoutSpec item, int count, int $changed) {
        this.kind = 0;
        this.item = item;
        this.count = count;
    }

    public ItemLabelLambda(int count, LayoutSpec item) {
        this.kind = 1;
        this.count = count;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer)composer;
                ((Integer)obj2).getClass();
                // Kind 0 ignores the incoming change bits and always passes compressBits(1).
                ComposeUtils.IconRow(item, count, composer2, MiscUtils.compressBits(1));
                return Unit.INSTANCE;
            }

            default: {
                Composer composer2 = (Composer)composer;
                int changed = (Integer)obj2;
                // The body runs unless the low two change bits equal 2; in that case the group is
                // skipped.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The count picks the plural form, which is formatted with the item name as its only argument.
                    String itemsString = ResourceText.plural(2131361795, this.count, new Object[]{this.item.name}, composer2);
                    Texts.show(itemsString, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
