package unnamed

import android.text.style.ClickableSpan
import android.view.View

/** Stands for Compose UI's ClickableSpan for a LinkAnnotation. */
class LinkClickableSpan(link: LinkAnnotation) : ClickableSpan() {
    /**
     * Always throws and ignores the link, unlike the library span, whose click acts on its link.
     */
    override fun onClick(widget: View) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
