/*
 * Holds a mutable three-component float vector that is read and written by position through
 * a(index) and e(value, index). b() reports the size 3, c() produces a fresh zero vector of the
 * same kind, and d() zeroes this one in place.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVector {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1,float v2,float v3){
        super();
        this.v1=v1;
        this.v2=v2;
        this.v3=v3;
    }

    @Override
    public final AnimationVector c(){
        return new AnimationVector3D(0.0f,0.0f,0.0f);
    }

    @Override
    public final float a(int index){
        if(index==0){
            return this.v1;
        }
        if(index==1){
            return this.v2;
        }
        // Indices other than 0, 1 and 2 read as 0.0f instead of throwing.
        return index!=2?0.0f:this.v3;
    }

    @Override
    public final int b(){
        return 3;
    }

    @Override
    public final void d(){
        this.v1=0.0f;
        this.v2=0.0f;
        this.v3=0.0f;
    }

    @Override
    public final void e(float value,int index){
        // Out-of-range indices are ignored, so no field changes.
        if(index==0){
            this.v1=value;
        }
        else
        if(index==1){
            this.v2=value;
        }
        else
        if(index==2){
            this.v3=value;
        }
    }

    @Override
    public final boolean equals(Object obj){
        if(!(obj instanceof AnimationVector3D)){
            return false;
        }
        return ((AnimationVector3D)obj).v1==this.v1 && ((AnimationVector3D)obj).v2==this.v2 && ((AnimationVector3D)obj).v3==this.v3;
    }

    @Override
    public final int hashCode(){
        // Folds v1 and then v2 through Hashing.hashFloat with multiplier 31, then adds v3's hash,
        // so the order of the fields affects the result.
        return Float.hashCode(this.v3)+Hashing.hashFloat(this.v2,Float.hashCode(this.v1)*31,31);
    }

    @Override
    public final String toString(){
        return "AnimationVector3D: v1 = "+this.v1+", v2 = "+this.v2+", v3 = "+this.v3;
    }
}
