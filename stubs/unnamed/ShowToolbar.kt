/*
 * run always throws, starting nothing.
 */
package unnamed

/** Stands for the Runnable that starts the text-toolbar action mode on the view's thread (kind 0 of a merged class). */
class ShowToolbar(provider: PresetEditorHolder, callbacks: ToolbarCallbacks, session: ToolbarSignal, kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
