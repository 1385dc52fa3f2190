/*
 * Base for lists that cannot be changed. Subclasses supply size and contents, and this class adds
 * List equality, hashing, searching, iterators and sublist views on top of them. add, addAll,
 * remove and set at an index always throw UnsupportedOperationException with the read-only
 * message.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractCollectionBase implements List {
    public ReadOnlyList() {
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Equal to any List of the same size whose elements match pairwise, in order, by null-safe
     * equality. The sizes are compared first, so the other iterator is never advanced past its
     * end.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        Collection otherCollection = (Collection) other;
        if (size() == otherCollection.size()) {
            Iterator otherIterator = otherCollection.iterator();
            Iterator thisIterator = iterator();
            do {
                if (!thisIterator.hasNext()) {
                    return true;
                }
            } while (ReportUi.nullSafeEquals(thisIterator.next(), otherIterator.next()));
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the List hash formula. For [a, b] the result is (31 + hash(a))*31 + hash(b), an
        // empty list gives 1, and a null element counts as 0.
        Iterator iterator = iterator();
        int hash = 1;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            hash = hash * 31 + (element != null ? element.hashCode() : 0);
        }
        return hash;
    }

    @Override
    public int indexOf(Object element) {
        Iterator iterator = iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (!ReportUi.nullSafeEquals(iterator.next(), element)) {
                index++;
            } else {
                return index;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this, (byte) 0);
    }

    @Override
    public int lastIndexOf(Object element) {
        // Walks backward from the end. After previous() returns a match, nextIndex() is that
        // element's index. For example, in [x, y, x], searching for x matches at index 2 and
        // returns 2.
        ListIterator iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            if (ReportUi.nullSafeEquals(iterator.previous(), element)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    public ReadOnlyList(int ignored) {
    }
}
