/*
 * Describes one laid-out paragraph inside a larger text: its character range startIndex..endIndex,
 * its line range, and its vertical span from top to bottom. The helpers convert between the
 * paragraph's local coordinates and those of the whole text, shifting positions by top and indices
 * or ranges by startIndex. Equality and hashing cover all seven fields, and equals compares the
 * paragraph by identity.
 */
package unnamed;

import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.TextRangeKt;

public final class ParagraphInfo {
    public final Paragraph paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    public final OffsetValue shiftByTop(OffsetValue position) {
        // Packs x = 0 into the high 32 bits and y = top into the low 32 bits, so with top 40 the
        // position gains 40 in y and keeps its x.
        return position.plus((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(this.top) & 0xffffffffL);
    }

    /**
     * Adds startIndex to both 32-bit halves, e.g. 2 and 5 with startIndex 10 become 12 and 15;
     * with keepUnspecified set, UNSPECIFIED comes back unchanged.
     */
    public final long toGlobalRange(long range, boolean keepUnspecified) {
        if (keepUnspecified) {
            long c = PositionBase.UNSPECIFIED;
            // Only the exact UNSPECIFIED value passes through; every other range is shifted even
            // when keepUnspecified is true.
            if (PositionBase.same(range, c)) {
                return c;
            }
        }
        int none = PositionBase.NONE;
        return TextRangeKt.TextRange((int) (range >> 32) + this.startIndex, (int) (range & 0xffffffffL) + this.startIndex);
    }

    public final OffsetValue shiftUpByTop(OffsetValue position) {
        // The negated top undoes shiftByTop, e.g. top 40 adds -40 to y.
        float f = -this.top;
        return position.plus((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(f) & 0xffffffffL);
    }

    /**
     * Clamps index to startIndex..endIndex, then makes it relative: with 10..20, 25 gives 10 and 5
     * gives 0.
     */
    public final int toLocalIndex(int index) {
        return InsetsUtils.coerceIn(index, this.startIndex, this.endIndex) - this.startIndex;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ParagraphInfo) {
                ParagraphInfo other = (ParagraphInfo) obj;
                // Floats go through Float.compare, so NaN matches NaN and 0.0 differs from -0.0,
                // consistent with Float.hashCode.
                return this.paragraph == other.paragraph && this.startIndex == other.startIndex && this.endIndex == other.endIndex && this.startLineIndex == other.startLineIndex && this.endLineIndex == other.endLineIndex && Float.compare(this.top, other.top) == 0 && Float.compare(this.bottom, other.bottom) == 0;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds paragraph, startIndex, endIndex, both line indices and top through Hashing with
        // multiplier 31, then adds bottom's hash.
        return Float.hashCode(this.bottom) + Hashing.combineFloat(this.top, Hashing.combine(this.endLineIndex, Hashing.combine(this.startLineIndex, Hashing.combine(this.endIndex, Hashing.combine(this.startIndex, this.paragraph.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphInfo(paragraph=");
        sb.append(this.paragraph);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        // The helper appends endIndex, then the startLineIndex label and value, then the
        // endLineIndex label, in that order.
        StringBuilderUtils.appendFields(sb, this.endIndex, ", startLineIndex=", this.startLineIndex, ", endLineIndex=");
        sb.append(this.endLineIndex);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(')');
        return sb.toString();
    }
}
