/*
 * Reads and writes the single category a Nord program carries, through the CategorySource
 * interface. It maps between the instrument's category ids and positions in the model's
 * NordCategoryCatalog. Reads and writes both run under the shared mutex. Favorites are not offered
 * and there are no subcategories.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Selection index i stands for catalog.ids[i], so the catalog's order defines the indexes the UI
 * works with.
 */
class NordCategoryEditor(
    val device: NordDevice,
    private val catalog: NordCategoryCatalog,
    val mutex: Mutex,
) : CategorySource {

    private val tree = catalog.tree

    override suspend fun getCategories(key: InstrumentHandle): CategoryAssignment {
        // Holding the shared mutex keeps this read from interleaving with other tasks that use the
        // same lock.
        mutex.withLock {
            // DeviceReadTask kind 4 reads through readCategoryId and selectionFor, never through
            // getCategories, which would take this same non-reentrant mutex again.
            val readTask = DeviceReadTask(this, key, 4)
            return MiscUtils.runTask("read a preset's category", "reading a preset's category", readTask) as CategoryAssignment
        }
    }

    /**
     * There is a single level because a Nord category has no subcategories.
     */
    override fun levelCount() = 1

    override fun categoryTree(): CategoryTree = tree

    override suspend fun setCategories(key: InstrumentHandle, list: List<CategorySelection>) {
        // Only the first item is used. An empty list throws, since a category cannot be cleared.
        val item = list.firstOrNull()
        if (item == null) {
            throw IllegalArgumentException("A Nord program always carries a category; there is no way to clear one.")
        }
        val index = item.index
        // An index outside catalog.ids throws rather than being clamped.
        val categoryId = catalog.ids.getOrNull(index)
        if (categoryId == null) {
            throw IllegalArgumentException("No category $index on this Nord.")
        }
        // Validation runs before locking, so bad input fails without waiting for the mutex.
        mutex.withLock {
            // writeCategory receives the instrument's category id, not the catalog index the
            // caller chose.
            MiscUtils.runTask("set a preset's category", "setting a preset's category") { writeCategory(key, categoryId) }
        }
    }

    override fun defaultFilter(): CategoryFilter? = null

    override fun canSelectCategory(key: InstrumentHandle) = true

    /**
     * This always throws, which agrees with canMarkFavorite returning false.
     */
    override suspend fun setFavorites(key: InstrumentHandle, set: Set<Any?>) =
        throw UnsupportedActionException("mark a favorite")

    override fun canMarkFavorite(key: InstrumentHandle) = false

    override fun hasSubcategories() = false

    /** The selection of the stored category [id], an index of catalog, or null if the model does not list it. */
    fun selectionFor(id: Any): CategorySelection? = catalog.indexOf(id as Int)?.let { CategorySelection(it, null) }

    /**
     * Returns the stored category id itself; selectionFor turns that id into a catalog selection.
     */
    suspend fun readCategoryId(key: InstrumentHandle): Any? {
        // A null result yields null rather than throwing.
        val result = device.readCell(key.bank, key.slot)
        return result?.categoryId
    }
}
