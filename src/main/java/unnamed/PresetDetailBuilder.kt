/*
 * Gives drivers string lookup and an extra-rows hook for preset details.
 */
package unnamed

import android.content.Context

/** What a driver builds a preset's details with: the app's strings, and the rows that follow the part rows. */
class PresetDetailBuilder(context: Context) {
    /**
     * Keeps the application context when there is one, and otherwise the given context.
     */
    private val context = context.applicationContext ?: context

    val strings: StringResources = object : StringResources {
        // Format arguments are passed through to getString.
        override fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)
    }

    /** No driver adds rows of its own after the part rows yet. */
    fun extraRows(session: InstrumentConnection, entry: PresetInfo): List<DetailRow> = emptyList()
}
