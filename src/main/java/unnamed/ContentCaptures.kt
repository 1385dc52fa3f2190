/*
 * Returns null without calling the platform when there is no parent id. Otherwise the session
 * makes a virtual child id under the parent.
 */
package unnamed

import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

/** Bridges androidx.core ContentCaptureSessionCompat.newAutofillId (API 29+). */
object ContentCaptures {
    @JvmStatic
    fun d(session: ContentCaptureSession, parent: AutofillId?, virtualChildId: Long): AutofillId? =
        if (parent == null) null else session.newAutofillId(parent, virtualChildId)
}
