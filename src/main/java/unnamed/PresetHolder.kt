/*
 * A mutable holder for one layout item, sized by capacity.
 */
package unnamed

/**
 * A holder AndroidStateHelper kind 11 makes with room for [capacity] entries; no caller builds that kind yet.
 * [item] is the item whose category or favorites choice SelectionActionLambda stores.
 */
class PresetHolder(val capacity: Int) {
    /**
     * Starts out null.
     */
    @JvmField
    var item: LayoutSpec? = null
}
