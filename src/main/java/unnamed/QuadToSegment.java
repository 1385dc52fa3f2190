/*
 * A path segment holding two float points, x1,y1 and x2,y2, passed to PathSegment with 1, with
 * value equality over all four coordinates.
 */
package unnamed;

public final class QuadToSegment extends PathSegment {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public QuadToSegment(float x1, float y1, float x2, float y2) {
        super(1);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadToSegment)) {
            return false;
        }
        QuadToSegment segment = (QuadToSegment) obj;
        // Float.compare makes NaN equal NaN and 0.0 unequal to -0.0, the same distinctions
        // Float.hashCode makes.
        if (Float.compare(this.x1, segment.x1) != 0) {
            return false;
        }
        if (Float.compare(this.y1, segment.y1) != 0) {
            return false;
        }
        if (Float.compare(this.x2, segment.x2) != 0) {
            return false;
        }
        return Float.compare(this.y2, segment.y2) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds x1, y1 and x2 through Hashing with 31, then adds y2's hash, so equal segments hash
        // alike.
        return Float.hashCode(this.y2) + Hashing.combineFloat(this.x2, Hashing.combineFloat(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return Hashing.startFloats("QuadTo(x1=", this.x1, ", y1=", this.y1, ", x2=").append(this.x2).append(", y2=").append(this.y2).append(")").toString();
    }
}
