/*
 * Lists the kinds of preset edit an editor can support.
 */
package unnamed

/** The edits a [PresetEditor] may offer. */
enum class EditOp {
    RENAME,
    MOVE,
    SWAP,
    DELETE,
    COPY,
}
