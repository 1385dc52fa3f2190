package unnamed;

import java.util.Map;

public final class PersistentMap extends AbstractPersistentMap implements MapLike {
    /**
     * Shared empty map: empty trie, size 0.
     */
    public static final PersistentMap EMPTY = new PersistentMap(TrieNode.EMPTY, 0);

    /**
     * Returns this when root.put yields null; size grows only when a key is added, not when a
     * value is replaced.
     */
    public final PersistentMap put(KeyType key, ValueType value) {
        int hash = key.hashCode();
        TrieResult result = this.root.put(hash, 0, key, value);
        return (result == null) ? this : new PersistentMap(
                (TrieNode) result.node,
                this.size + (result.added ? 1 : 0));
    }

    @Override
    public final boolean containsKey(Object v) {
        boolean found = false;
        // Keys of any other type are reported absent without reaching the trie.
        if (v instanceof KeyType) {
            found = super.containsKey((KeyType) v);
        }
        return found;
    }

    @Override
    public final boolean containsValue(Object obj) {
        boolean found = false;
        if (obj instanceof ValueType) {
            found = super.containsValue((ValueType) obj);
        }
        return found;
    }

    @Override
    public final Object get(Object obj) {
        ValueType v = null;
        if (obj instanceof KeyType) {
            v = (ValueType) super.get((KeyType) obj);
        }
        return v;
    }

    @Override
    public final Object getOrDefault(Object v, Object defaultValue) {
        // Keys of any other type get defaultValue straight back.
        if (!(v instanceof KeyType)) {
            return defaultValue;
        }
        ValueType v2 = (ValueType) super.getOrDefault((KeyType) v, (ValueType) defaultValue);
        return v2;
    }

    public PersistentMap(TrieNode node, int size) {
        super(node, size);

    }
}
