package unnamed;

public final class ArrayGrowthUtil {
    public static fs0 getOrEnsureCapacity(long offset, Object holder) {
        fs0 array = (fs0) hy2.h(offset, holder);
        // While flag e is clear, stores list.d with capacity 10 if empty, else double the size (6
        // gives 12).
        if (!((t02) array).e) {
            t02 list = (t02) array;
            int size = list.g;
            int newCapacity = size == 0 ? 10 : size * 2;
            fs0 grown = list.d(newCapacity);
            hy2.o(holder, offset, grown);
            return grown;
        }
        return array;
    }
}
