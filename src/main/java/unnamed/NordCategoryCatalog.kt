package unnamed

/** A Nord model's category catalogue: category [ids][i] is named by node i of [tree]. */
class NordCategoryCatalog(val ids: List<Int>, val tree: CategoryTree) {
    /** The catalogue index of category [id], or null if the model does not list it. */
    fun indexOf(id: Int): Int? = ids.indexOf(id).takeIf { it >= 0 }
}
