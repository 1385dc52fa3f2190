package unnamed

import android.os.Bundle

/** Stands for an unidentified library object that attaches view content with saved state, a callback and a mode. */
interface ContentAttacher {
    fun attach(content: ViewContent, savedState: Bundle?, callback: AttachCallback, mode: AttachMode)
}
