/*
 * Value object for a clickable link, identified by a tag and an optional listener. Two instances
 * are equal when their tags are equal and their listeners match null-safely.
 */
package unnamed;

public final class ClickableLinkAnnotation extends LinkAnnotation {
    public final String tag;
    public final LinkListener linkListener;

    public ClickableLinkAnnotation(String tag, LinkListener linkListener) {
        this.tag = tag;
        this.linkListener = linkListener;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ClickableLinkAnnotation)) {
                return false;
            }
            ClickableLinkAnnotation other = (ClickableLinkAnnotation) o;
            String otherTag = other.tag;
            return this.tag.equals(otherTag) && ReportUi.nullSafeEquals(linkListener, other.linkListener);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a tag whose hash is h and a null listener give (h*31 + 0)*31. Equal objects
        // always produce equal hashes, because both fields feed the hash the same way they feed
        // equals.
        int hash = this.tag.hashCode() * 31;
        LinkListener listener = linkListener;
        return (hash + (listener != null ? listener.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        return Hashing.join("LinkAnnotation.Clickable(tag=", tag, ")");
    }
}
