/*
 * Iterates an EntryMap's entries in two stages: first entryList by index, then the overflowEntries
 * map through an iterator created on first use. index holds the last list position returned, and
 * canRemove permits one remove after each next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MergedEntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator mapIterator;
    public final EntryMap owner;
    /**
     * Starts at -1 so the first next reads position 0.
     */
    public int index = -1;

    public MergedEntryIterator(EntryMap entryMap) {
        this.owner = entryMap;
    }

    public final Iterator getMapIterator() {
        if (this.mapIterator == null) {
            this.mapIterator = this.owner.overflowEntries.entrySet().iterator();
        }
        return this.mapIterator;
    }

    @Override
    public boolean hasNext() {
        // The map iterator is only created when overflowEntries is not empty.
        if (this.index + 1 < this.owner.entryList.size() || (!this.owner.overflowEntries.isEmpty() && getMapIterator().hasNext())) {
            return true;
        }
        return false;
    }

    @Override
    public Object next() {
        this.canRemove = true;
        int i = this.index + 1;
        this.index = i;
        if (i < this.owner.entryList.size()) {
            return (Map.Entry) this.owner.entryList.get(this.index);
        }
        // Past the list, index keeps growing on each call, so a later remove goes to the map
        // iterator.
        return getMapIterator().next();
    }

    @Override
    public void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            int i = EntryMap.maxArraySize;
            this.owner.checkMutable();
            if (this.index < this.owner.entryList.size()) {
                EntryMap entryMap = this.owner;
                int i2 = this.index;
                // Stepping index back makes the following next read position i2 again; e.g. after
                // returning and removing position 2, next reads position 2.
                this.index = i2 - 1;
                entryMap.removeAt(i2);
                return;
            }
            getMapIterator().remove();
            return;
        }
        // canRemove is cleared by each remove, so a second remove without a next in between also
        // ends here.
        CoroutineUtil.illegalState("remove() was called before next()");
    }
}
