package unnamed;

import androidx.compose.ui.graphics.Brush;
import java.util.List;

/**
 * Immutable style value. Equality and hashing cover all fourteen fields, so a field added here
 * must be added to both methods.
 */
public final class StyleSpec extends BaseSpec {

    public final String label;

    public final List items;

    public final int count;

    public final Brush startBrush;

    public final float startSize;

    public final Brush endBrush;

    public final float endSize;

    public final float topInset;

    public final int maxLines;

    public final int minLines;

    public final float bottomInset;

    public final float leftInset;

    public final float rightInset;

    public final float cornerRadius;

    public StyleSpec(String str, List list, int count, Brush startBrush, float f10, Brush endBrush, float f11, float f12, int i11, int i12, float f13, float f14, float f15, float f16) {
        this.label = str;
        this.items = list;
        this.count = count;
        this.startBrush = startBrush;
        this.startSize = f10;
        this.endBrush = endBrush;
        this.endSize = f11;
        this.topInset = f12;
        this.maxLines = i11;
        this.minLines = i12;
        this.bottomInset = f13;
        this.leftInset = f14;
        this.rightInset = f15;
        this.cornerRadius = f16;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StyleSpec.class != obj.getClass()) {
            return false;
        }
        StyleSpec styleSpec = (StyleSpec) obj;
        // label is dereferenced here and in hashCode, so it must be non-null. The brushes may be
        // null.
        if (!this.label.equals(styleSpec.label) || !ReportUi.nullSafeEquals(this.startBrush, styleSpec.startBrush)) {
            return false;
        }
        if (this.startSize != styleSpec.startSize) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.endBrush, styleSpec.endBrush)) {
            return false;
        }
        if (this.endSize != styleSpec.endSize) {
            return false;
        }
        if (this.topInset != styleSpec.topInset) {
            return false;
        }
        if (this.maxLines != styleSpec.maxLines) {
            return false;
        }
        if (this.minLines != styleSpec.minLines) {
            return false;
        }
        if (this.bottomInset != styleSpec.bottomInset) {
            return false;
        }
        if (this.leftInset != styleSpec.leftInset) {
            return false;
        }
        if (this.rightInset != styleSpec.rightInset) {
            return false;
        }
        if (this.cornerRadius != styleSpec.cornerRadius) {
            return false;
        }
        // The cheap int check runs before the list comparison. items is also dereferenced in
        // hashCode, so it must be non-null.
        return this.count == styleSpec.count && ReportUi.nullSafeEquals(this.items, styleSpec.items);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.label.hashCode() * 31;
        int hashCode1 = (this.items.hashCode() + hashCode) * 31;
        Brush brush = this.startBrush;
        int hashCode2 = (hashCode1 + (brush != null ? brush.hashCode() : 0)) * 31;
        int result = Hashing.hashFloat(this.startSize, hashCode2, 31);
        Brush brush2 = this.endBrush;
        int hashCode3 = (result + (brush2 != null ? brush2.hashCode() : 0)) * 31;
        result = Hashing.hashFloat(this.endSize, hashCode3, 31);
        result = Hashing.hashFloat(this.topInset, result, 31);
        result = Hashing.hashInt(this.maxLines, result, 31);
        result = Hashing.hashInt(this.minLines, result, 31);
        result = Hashing.hashFloat(this.bottomInset, result, 31);
        result = Hashing.hashFloat(this.leftInset, result, 31);
        result = Hashing.hashFloat(this.rightInset, result, 31);
        result = Hashing.hashFloat(this.cornerRadius, result, 31);
        return Integer.hashCode(this.count) + result;
    }
}
