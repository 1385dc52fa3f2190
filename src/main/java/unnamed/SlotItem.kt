/*
 * Lets callers tell an empty slot from a used one and read its optional name.
 */
package unnamed

/** The contents of one slot as an editor read it; [name] is null when it has none. */
interface SlotItem {
    val isEmpty: Boolean
    val name: String?
}
