/*
 * A Holder that keeps one SourceHolder reference and adds nothing else.
 */
package unnamed;

public final class DelegatingHolder implements Holder {
    public final SourceHolder source;

    public DelegatingHolder(SourceHolder sourceHolder) {
        this.source = sourceHolder;
    }
}
