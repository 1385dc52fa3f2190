/*
 * Reads a ProtobufList from holder at offset. When that list's field e is false, the method
 * replaces the list in place with the result of d at a larger capacity and returns the
 * replacement.
 */
package unnamed;

public final class ArrayGrowthUtil {
    public static ProtobufList getOrEnsureCapacity(long offset, Object holder) {
        ProtobufList array = (ProtobufList) UnsafeUtil.h(offset, holder);
        if (!((ConcreteProtobufList) array).e) {
            ConcreteProtobufList list = (ConcreteProtobufList) array;
            int size = list.g;
            // An empty list starts at capacity 10, and any other size doubles, so a size of 6 asks
            // d for 12.
            int newCapacity = size == 0 ? 10 : size * 2;
            ProtobufList grown = list.d(newCapacity);
            UnsafeUtil.o(holder, offset, grown);
            return grown;
        }
        return array;
    }
}
