/*
 * A hash-trie map whose put returns either this map or a new map built on the root that the trie
 * hands back. The lookups first check that the key or value has the expected type and skip the
 * trie when it does not.
 */
package unnamed;

import java.util.Map;

public final class PersistentMap extends AbstractPersistentMap implements MapLike {
    public static final PersistentMap EMPTY = new PersistentMap(TrieNode.EMPTY, 0);

    public final PersistentMap put(KeyType key, ValueType value) {
        int hash = key.hashCode();
        // A null result means the trie is unchanged, so this map is returned; otherwise size grows
        // by one only when the key was new, and replacing a value keeps it.
        TrieResult result = this.root.put(hash, 0, key, value);
        return (result == null) ? this : new PersistentMap(
                (TrieNode) result.node,
                this.size + (result.added ? 1 : 0));
    }

    @Override
    public final boolean containsKey(Object key) {
        boolean found = false;
        // A key of any other type, null included, is reported absent without touching the trie.
        if (key instanceof KeyType) {
            found = super.containsKey((KeyType) key);
        }
        return found;
    }

    @Override
    public final boolean containsValue(Object value) {
        boolean found = false;
        if (value instanceof ValueType) {
            found = super.containsValue((ValueType) value);
        }
        return found;
    }

    @Override
    public final Object get(Object key) {
        ValueType value = null;
        if (key instanceof KeyType) {
            value = (ValueType) super.get((KeyType) key);
        }
        return value;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A key of the wrong type, null included, yields defaultValue directly.
        if (!(key instanceof KeyType)) {
            return defaultValue;
        }
        ValueType value = (ValueType) super.getOrDefault((KeyType) key, (ValueType) defaultValue);
        return value;
    }

    public PersistentMap(TrieNode node, int size) {
        super(node, size);

    }
}
