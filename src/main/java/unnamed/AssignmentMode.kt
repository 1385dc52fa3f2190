package unnamed

/** How an instrument marks favorites. */
enum class AssignmentMode {
    /**
     * Each category slot of a preset is a favorite or not on its own: the set given to
     * [CategorySource.setFavorites] holds the slot indexes.
     */
    PER_ASSIGNMENT,
}
