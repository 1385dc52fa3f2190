/*
 * Three listing kinds; declaration order fixes their ordinals and compareTo.
 */
package unnamed

/** The listings a connected instrument offers. */
enum class ListingCategory {
    USER,
    FACTORY,
    FAVORITES,
}
