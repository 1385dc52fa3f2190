/*
 * Holds one vector path's drawing attributes in public final fields and gives instances value
 * equality, so two paths built from equal arguments compare and hash alike. The constructor stores
 * every argument as given, without checks or copies. If the list passed as pathData is changed
 * later, this path's equality and hash change with it.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import java.util.List;

/**
 * Immutable vector path: name, path data, fill type, fill and stroke, stroke shape and trim.
 * Equality and hashing cover all fourteen fields, so a field added here must be added to both
 * methods.
 */
public final class VectorPath extends BaseSpec {

    public final String name;

    public final List pathData;

    public final int pathFillType;

    public final Brush fill;

    public final float fillAlpha;

    public final Brush stroke;

    public final float strokeAlpha;

    public final float strokeLineWidth;

    public final int strokeLineCap;

    public final int strokeLineJoin;

    public final float strokeLineMiter;

    public final float trimPathStart;

    public final float trimPathEnd;

    public final float trimPathOffset;

    public VectorPath(String name, List pathData, int pathFillType, Brush fill, float fillAlpha, Brush stroke, float strokeAlpha, float strokeLineWidth, int strokeLineCap, int strokeLineJoin, float strokeLineMiter, float trimPathStart, float trimPathEnd, float trimPathOffset) {
        this.name = name;
        this.pathData = pathData;
        this.pathFillType = pathFillType;
        this.fill = fill;
        this.fillAlpha = fillAlpha;
        this.stroke = stroke;
        this.strokeAlpha = strokeAlpha;
        this.strokeLineWidth = strokeLineWidth;
        this.strokeLineCap = strokeLineCap;
        this.strokeLineJoin = strokeLineJoin;
        this.strokeLineMiter = strokeLineMiter;
        this.trimPathStart = trimPathStart;
        this.trimPathEnd = trimPathEnd;
        this.trimPathOffset = trimPathOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class; because the class is final, this behaves like an instanceof
        // check.
        if (obj == null || VectorPath.class != obj.getClass()) {
            return false;
        }
        VectorPath other = (VectorPath) obj;
        // name is dereferenced here and in hashCode, so it must be non-null. The brushes may be
        // null.
        if (!this.name.equals(other.name) || !ReportUi.nullSafeEquals(this.fill, other.fill)) {
            return false;
        }
        // Floats are compared with !=, so 0.0f and -0.0f count as equal here.
        if (this.fillAlpha != other.fillAlpha) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.stroke, other.stroke)) {
            return false;
        }
        if (this.strokeAlpha != other.strokeAlpha) {
            return false;
        }
        if (this.strokeLineWidth != other.strokeLineWidth) {
            return false;
        }
        if (this.strokeLineCap != other.strokeLineCap) {
            return false;
        }
        if (this.strokeLineJoin != other.strokeLineJoin) {
            return false;
        }
        if (this.strokeLineMiter != other.strokeLineMiter) {
            return false;
        }
        if (this.trimPathStart != other.trimPathStart) {
            return false;
        }
        if (this.trimPathEnd != other.trimPathEnd) {
            return false;
        }
        if (this.trimPathOffset != other.trimPathOffset) {
            return false;
        }
        // The cheap int check runs before the pathData comparison. pathData is also dereferenced in
        // hashCode, so it must be non-null.
        return this.pathFillType == other.pathFillType && ReportUi.nullSafeEquals(this.pathData, other.pathData);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before the next field is added. For a name
        // hash of 1 and a pathData hash of 2, hashCode is 31 and hashCode1 is (2 + 31) * 31 =
        // 1023. A null fill then adds 0, giving 1023 * 31 as hashCode2.
        int hashCode = this.name.hashCode() * 31;
        int hashCode1 = (this.pathData.hashCode() + hashCode) * 31;
        Brush brush = this.fill;
        int hashCode2 = (hashCode1 + (brush != null ? brush.hashCode() : 0)) * 31;
        // Each remaining float and int field goes to Hashing together with the running value and
        // 31, in a fixed order, so reordering these lines changes every hash.
        int result = Hashing.hashFloat(this.fillAlpha, hashCode2, 31);
        Brush brush2 = this.stroke;
        int hashCode3 = (result + (brush2 != null ? brush2.hashCode() : 0)) * 31;
        result = Hashing.hashFloat(this.strokeAlpha, hashCode3, 31);
        result = Hashing.hashFloat(this.strokeLineWidth, result, 31);
        result = Hashing.hashInt(this.strokeLineCap, result, 31);
        result = Hashing.hashInt(this.strokeLineJoin, result, 31);
        result = Hashing.hashFloat(this.strokeLineMiter, result, 31);
        result = Hashing.hashFloat(this.trimPathStart, result, 31);
        result = Hashing.hashFloat(this.trimPathEnd, result, 31);
        result = Hashing.hashFloat(this.trimPathOffset, result, 31);
        // Integer.hashCode returns the int itself, so pathFillType is added last without a further
        // multiply; a fill type of 1 adds exactly 1.
        return Integer.hashCode(this.pathFillType) + result;
    }
}
