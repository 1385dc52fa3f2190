/*
 * Carries requestPermission's locals across its wait and re-enters it on resume. resumeWith stores
 * the outcome, flags the re-entry, and forwards either the final value or a thrown failure to the
 * caller's continuation.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableDeferred;

/**
 * The state of AndroidStateHelper.requestPermission across its one suspension (the wait). When the
 * wait ends it calls requestPermission again with itself, marked by the sign bit of label, and
 * hands the outcome to the caller's continuation.
 */
public final class PermissionContinuation implements Continuation<Object> {
    public int label;
    public Object result;
    public UsbDevice device;
    public CompletableDeferred<Boolean> deferred;
    public ReceiverHolder receiver;

    private final AndroidStateHelper helper;
    private final Continuation<Object> completion;

    public PermissionContinuation(AndroidStateHelper helper, Continuation<Object> completion) {
        this.helper = helper;
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object outcome) {
        this.result = outcome;
        // The OR sets the sign bit and leaves the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        Object value;
        try {
            value = helper.requestPermission(device, this);
        } catch (Throwable t) {
            // A throw from the re-entry fails the caller instead of escaping resumeWith.
            completion.resumeWith(ResultKt.createFailure(t));
            return;
        }
        // If requestPermission suspends again, a later resumeWith continues it, and the caller is
        // not resumed now.
        if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return;
        completion.resumeWith(value);
    }
}
