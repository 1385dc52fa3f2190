package unnamed

/** A Nord model's category catalogue: category [primary][i] is named by node i of [secondary]. */
class BankStructureSpec(val primary: List<Int>, val secondary: CategoryTree) {
    /** The catalogue index of category [id], or null if the model does not list it. */
    fun entryFor(id: Int): Int? = primary.indexOf(id).takeIf { it >= 0 }
}
