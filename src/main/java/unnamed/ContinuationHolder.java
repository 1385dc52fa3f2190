package unnamed;

public final class ContinuationHolder implements ox {
    public ox downstream;
    public JsonElementReader upstream;
    public Object value;

    @Override
    public final ny e() {
        return la0.e;
    }

    /**
     * Drops the downstream link and keeps only the delivered value.
     */
    @Override
    public final void i(Object value) {
        this.downstream = null;
        this.value = value;
    }
}
