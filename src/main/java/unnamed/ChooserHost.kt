/*
 * A single-method callback that opens a share chooser for text.
 */
package unnamed

/** Opens a chooser for [text] (null: for the shown report); the report screen's share action. */
fun interface ChooserHost {
    fun choose(text: String?)
}
