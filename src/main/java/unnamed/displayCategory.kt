/*
 * Turns zero-based indexes into one-based text: index 2 with subcategory 1 gives "category 3/2".
 */
package unnamed

/** How a message names a category assignment: "none", "category 3" or "category 3/2" (numbers count from 1). */
fun displayCategory(selection: CategorySelection?): String = when {
    selection == null -> "none"
    selection.subcategory == null -> "category ${selection.index + 1}"
    else -> "category ${selection.index + 1}/${selection.subcategory + 1}"
}
