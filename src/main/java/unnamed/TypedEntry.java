package unnamed;

public final class TypedEntry extends TypedEntryBase {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a TypedEntry is unequal, even if its TypedEntryBase state matches.
        TypedEntry other = obj instanceof TypedEntry ? (TypedEntry) obj : null;
        if (other == null) {
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Equal entries have equal super hashes, so scaling by 961 stays consistent with equals.
        return super.hashCode() * 961;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public TypedEntry(TypedEntrySource source) {
        super(source);
    }
}
