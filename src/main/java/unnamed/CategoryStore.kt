package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CategoryStore(
    private val repository: NordDevice,
    private val presetState: TaggedHolder,
    val mutex: Mutex,
) : CategoryProvider {

    private val hub = presetState.secondary as LayoutHelper

    override suspend fun getCategory(key: DataKey): LayoutState {
        // Holding the shared mutex keeps this read from interleaving with other tasks that use the
        // same lock.
        mutex.withLock {
            val readTask = DeviceReadTask(this, key, 4)
            return MiscUtils.runTask("read a preset's category", "reading a preset's category", readTask) as LayoutState
        }
    }

    override fun getRevision() = 1

    override fun getSettings(): LayoutHelper = hub

    override suspend fun setCategory(key: DataKey, list: List<CategoryItem>) {
        // Only the first item is used. An empty list throws, since a category cannot be cleared.
        val item = list.firstOrNull()
        if (item == null) {
            throw IllegalArgumentException("A Nord program always carries a category; there is no way to clear one.")
        }
        val index = item.index
        // An index outside presetState.primary throws rather than being clamped.
        val categoryId = presetState.primary.getOrNull(index)
        if (categoryId == null) {
            throw IllegalArgumentException("No category $index on this Nord.")
        }
        // Validation runs before locking, so bad input fails without waiting for the mutex.
        mutex.withLock {
            val setTask = CategorySetter(this, key, categoryId)
            MiscUtils.runTask("set a preset's category", "setting a preset's category", setTask)
        }
    }

    override fun getLinkedItem() = null

    override fun isVisible(key: DataKey) = true

    override suspend fun toggleFavorite(key: DataKey, set: Set<GroupKey>) =
        throw UnsupportedFeatureException("mark a favorite")

    override fun isReadOnly(key: DataKey) = false

    override fun isDeleted() = false

    suspend fun fetchValue(key: DataKey): Any? {
        // A null result yields null rather than throwing.
        val result = repository.readValue(key.group, key.index) as ValueResult?
        return result?.value
    }
}
