/*
 * A map entry whose setValue writes through to the backing map of a state map holder and keeps the
 * holder's modification tracking in step.
 */
package unnamed;

public final class MutableStateMapEntry extends MapEntryBase implements java.util.Map.Entry {
    public Object value;
    public final StateMapHolder stateMap;

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object value) {
        Object oldValue = this.value;
        this.value = value;
        StateMapStorage storage = (StateMapStorage) stateMap.map;
        HashStateMap map = storage.backing;
        // If the key is no longer in the backing map, only this entry's own value changes.
        if (!map.containsKey(this.key)) {
            return oldValue;
        } else {
            if (storage.modifying) {
                if (!storage.modifying) {
                    CoroutineUtil.fail();
                    return null;
                }
                StateRecord first = storage.entries[storage.currentIndex];
                Object current = first.values[first.index];
                map.put(this.key, value);
                int currentHash = 0;
                if (current != null) {
                    currentHash = current.hashCode();
                }
                int hash = currentHash;
                storage.addEntry(hash, map.capacity, current, 0);
            } else {
                map.put(this.key, value);
            }
            // Syncing expectedModCount after the put means a write through an entry is not seen by
            // the storage as an outside change to the map.
            storage.expectedModCount = map.modCount;
            return oldValue;
        }
    }

    public MutableStateMapEntry(StateMapHolder stateMap, Object key, Object value) {
        super(key, value, (byte) 0);
        this.stateMap = stateMap;
        this.value = value;
    }
}
