package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/** Stands for Compose foundation's process-text launcher: starts the chosen activity on the selected text. */
open class TextOffset {
    fun place(context: Context, resolveInfo: ResolveInfo, readOnly: Boolean, text: CharSequence, range: OffsetConstants) {
        val selected = text.subSequence(OffsetConstants.start(range.packed), OffsetConstants.end(range.packed))
        val intent = Intent(Intent.ACTION_PROCESS_TEXT)
            .setType("text/plain")
            .setComponent(ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))
            .putExtra(Intent.EXTRA_PROCESS_TEXT, selected)
            .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly)
        context.startActivity(intent)
    }
}
