/*
 * Immutable value that pairs a target alpha with the animation spec driving it; equality and
 * hashing use both fields.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;

public final class Fade {
    public final float alpha;
    public final FiniteAnimationSpec animationSpec;

    public Fade(float raw,FiniteAnimationSpec animSpec){
        this.alpha=raw;
        this.animationSpec=animSpec;
    }

    @Override
    public final boolean equals(Object obj){
        if(this!=obj){
            if(obj instanceof Fade){
                float other = ((Fade)obj).alpha;
                // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f, unlike ==; the
                // specs are compared through ws0.g.
                return (Float.compare(this.alpha, other)==0) && (ws0.g(this.animationSpec, ((Fade)obj).animationSpec));
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode(){
        // The alpha hash is multiplied by 31 with int wraparound and added to the spec's hash.
        return this.animationSpec.hashCode()+Float.hashCode(this.alpha)*31;
    }

    @Override
    public final String toString(){
        return "Fade(alpha="+this.alpha+", animationSpec="+this.animationSpec+')';
    }
}
