package unnamed;

public final class LazyDelegateMeasurer implements b23 {
    public final wp1 delegate;

    /**
     * Every method reads the policy from delegate on each call and forwards its arguments
     * unchanged.
     */
    public LazyDelegateMeasurer(b23 measurePolicy){
        super();
        this.delegate=jb1.B(measurePolicy);
    }

    @Override
    public final int a(n30 intrinsicMeasurable){
        return ((b23)this.delegate.getValue()).a(intrinsicMeasurable);
    }

    @Override
    public final int b(n30 intrinsicMeasurable){
        return ((b23)this.delegate.getValue()).b(intrinsicMeasurable);
    }

    @Override
    public final int c(n30 intrinsicMeasurable,ww0 constraints){
        return ((b23)this.delegate.getValue()).c(intrinsicMeasurable,constraints);
    }

    @Override
    public final int d(n30 intrinsicMeasurable,ww0 constraints){
        return ((b23)this.delegate.getValue()).d(intrinsicMeasurable,constraints);
    }
}
