package unnamed

import androidx.compose.runtime.saveable.SaverScope

/** Stands for Compose's Saver (save/restore) as AndroidStateHelper implements it, without the SaverScope receiver. */
interface StateSaver {
    fun save(d: SaverScope, o: Any?): Any?

    fun restore(o: Any?): Any?
}
