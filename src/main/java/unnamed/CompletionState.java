/*
 * Pairs a failure cause with a handled flag kept in a volatile int as 1 or 0. The field's memory
 * offset is looked up through UnsafeAccess once, when the class loads, so the flag can be updated
 * by offset.
 */
package unnamed;

public class CompletionState {
    public final Throwable cause;
    public static final long HANDLED_OFFSET;
    private volatile int _handled$volatile;

    public CompletionState(Throwable throwable, boolean handled) {
        this.cause = throwable;
        this._handled$volatile = handled ? 1 : 0;
    }


    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append('[');
        sb.append(this.cause);
        sb.append(']');
        return sb.toString();
    }

    static {
        try {
            long offset;
            // 设置HANDLED_OFFSET 的 取值为 _handled$volatile 的地址
            offset = UnsafeAccess.INSTANCE.objectFieldOffset(CompletionState.class.getDeclaredField("_handled$volatile"));
            HANDLED_OFFSET = offset;
        } catch (java.lang.Throwable t) {
            // A failed reflective lookup is rethrown unchecked, so class initialization fails
            // instead of leaving HANDLED_OFFSET unset.
            throw sneakyThrow(t);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
