/*
 * Pairs a key with a composable lambda and gives the pair value semantics, so items can be
 * compared and hashed by key and lambda.
 */
package unnamed;

public final class FadeInFadeOutAnimationItem {
    public final Object key;
    public final ComposableLambdaImpl transition;

    public FadeInFadeOutAnimationItem(Object key, ComposableLambdaImpl composeState) {
        this.key = key;
        this.transition = composeState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Keys compare by null-safe equality, but the transition must be the very same lambda
        // object, so an equal but distinct lambda makes two items unequal.
        return (other instanceof FadeInFadeOutAnimationItem) && StringUtil.nullSafeEquals(this.key, ((FadeInFadeOutAnimationItem) other).key) && this.transition == ((FadeInFadeOutAnimationItem) other).transition;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.transition.hashCode();
    }

    @Override
    public final String toString() {
        return "FadeInFadeOutAnimationItem(key=" + this.key + ", transition=" + this.transition + ')';
    }
}
