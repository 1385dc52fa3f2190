/*
 * Lets Java code unwrap the result a continuation received: a failure rethrows its exception, and
 * any other value passes without effect.
 */
package unnamed;

/**
 * Bridges kotlin.ResultKt.throwOnFailure: rethrows the exception of a failed result that a
 * continuation received, and does nothing for a value.
 */
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
