/*
 * set replaces the entry in place and returns the previous one; as with any MutableList, an index
 * outside 0 until size throws.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Bridges Compose's SnapshotStateList as MultiStepAction names it: set replaces the entry at an index. */
class SnapshotList(@JvmField val list: SnapshotStateList<Any?>) {
    fun set(index: Int, element: Any?): Any? = list.set(index, element)
}
