package unnamed

/** How a preset's details show which of its parts are selected. */
enum class SelectionStyle {
    /** Only whether any part is selected. */
    FLAG,

    /** The names of the selected parts. */
    LIST,
}
