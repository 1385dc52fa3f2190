/*
 * Lets the app read and change the categories and favorites of an instrument's presets, and
 * describes the category tree the instrument offers.
 */
package unnamed

/** Reads and sets the categories of a connected instrument's presets. */
interface CategorySource {
    /** The categories of the preset at [handle]. */
    suspend fun getCategories(handle: InstrumentHandle): CategoryAssignment

    /** Sets the categories of the preset at [handle] to [list]; an empty list clears them. */
    suspend fun setCategories(handle: InstrumentHandle, list: List<CategorySelection>)

    /** How many levels the category tree has. */
    fun levelCount(): Int

    fun canMarkFavorite(handle: InstrumentHandle): Boolean

    /**
     * Like canMarkFavorite, this is asked for one preset by its handle, so the answer can differ
     * from preset to preset.
     */
    fun canSelectCategory(handle: InstrumentHandle): Boolean

    /**
     * The element type is left open. Under AssignmentMode.PER_ASSIGNMENT the set holds indexes
     * into the selections of that preset's CategoryAssignment.
     */
    suspend fun setFavorites(handle: InstrumentHandle, set: Set<Any?>)

    fun hasSubcategories(): Boolean

    /** The filter a listing starts with, or null for none. */
    fun defaultFilter(): CategoryFilter?

    fun categoryTree(): CategoryTree

    /** Where on the instrument itself the favorites show, for the screen to tell; null if it keeps none. */
    val hint: String? get() = null

    /** How favorites are marked, or null where the instrument keeps none. */
    fun assignmentMode(): AssignmentMode? = null
}
