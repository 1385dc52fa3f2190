package unnamed

/** Stands for the Runnable that finishes the text-toolbar action mode on the view's thread (kind 3 of a merged class). */
class PostedTask(provider: PresetEditorHolder, kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
