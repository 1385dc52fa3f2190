package unnamed

import android.util.Log
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

public class PresetListings(
    parentScope: CoroutineScope,
    /** The current connection; or `null`, if disconnected. */
    private val connection: ValueSource<InstrumentConnection?>,
    private val deviceKeySource: ValueSource<String?>,
    private val strings: StringResources,
) {

    // ==== Listing cache state ====
    /** One entry per category whose listing has started. */
    public val listingStates = MutableStateFlow<Map<ListingCategory, ListingState>>(emptyMap())

    public val selectedCategory = MutableStateFlow(ListingCategory.USER)
    public val selectedCategoryFlow: StateFlow<ListingCategory> = selectedCategory.asStateFlow()

    /** The listing state of the selected category. */
    public val listingsFlow: StateFlow<ListingState> =
        combine(selectedCategory, listingStates) { category, states -> states[category] ?: ListingState() }
            .stateIn(parentScope, SharingStarted.Eagerly, ListingState())

    /** The listing state of the user category. */
    public val stateFlow: StateFlow<ListingState> =
        listingStates.map { states -> states[ListingCategory.USER] ?: ListingState() }
            .stateIn(parentScope, SharingStarted.Eagerly, ListingState())

    public val listingJobs: MutableMap<ListingCategory, Job> = mutableMapOf()

    /**
     * Supervisor so one failed listing job doesn't cancel the other listings; cancelling the
     * parent job of parentScope still cancels every listing.
     */
    private val jobHolder = SupervisorJob(parentScope.coroutineContext[Job])

    /** Scope for the listing jobs; they are all children of [jobHolder]. */
    private val scope: CoroutineScope = CoroutineScope(parentScope.coroutineContext + jobHolder)

    /** Cache of the device's computed sort, keyed by [CacheKey]. */
    private val indexCache = IndexCache()

    /** Whether an edit is pending. */
    private val editPending = MutableStateFlow(false)

    public val isEditPending: StateFlow<Boolean> = editPending.asStateFlow()

    /** Device the listings were started for; reset when all listings are cleared. */
    public var listedDeviceId: String? = null

    /** The last-seen device, so a model change can reset the category selection. */
    public var deviceId: String? = null

    /** Set when a re-read after an edit failed and the cached index was dropped. */
    public var indexStale: Boolean = false

    // ==== Listing Interface ====

    /** The connected instrument, or `null`. */
    public fun instrumentSource(): InstrumentConnection? = connection.value

    /** Lists every location of the banks belonging to [category]; favorites aren't listed here. */
    public fun listingsFor(category: ListingCategory): List<PresetInfo> {
        val catalog = connection.value?.presets()
        if (catalog == null || category == ListingCategory.FAVORITES) {
            return emptyList()
        }
        val factory = category == ListingCategory.FACTORY

        // The bank index counts every group, including those of the other kind, so handles keep
        // the catalog's bank numbers.
        return catalog.groups.flatMapIndexed { bank, group ->
            if (group.isFactory != factory) {
                emptyList()
            } else {
                (0 until group.count.coerceIn(0, 10_000)).map { loc ->
                    val handle = InstrumentHandle(bank, loc)
                    PresetInfo(
                        key = handle,
                        name = catalog.names[handle],
                        bank = group.name,
                        creator = null,
                        tags = emptyList(),
                    )
                }
            }
        }
    }

    /**
     * Opens a reader on the connected instrument, wrapped with a cache writer when the preset set
     * can be cached.
     */
    public fun openSession(): PresetReader {
        val conn = connection.value ?: error("Not connected to an instrument")

        // Attempt to wrap the reader with a cache writer, else return the non-writing instance:
        val key = cacheKey(conn) ?: return conn.presetReader()

        return SortedCacheWriter(conn.presetReader(), indexCache, key)
    }

    public fun cacheKey(conn: InstrumentConnection): CacheKey? {

        // Local connections are not cached.
        if (conn is LocalConnection) {
            return null
        }

        // Only cache for a known physical device.
        val deviceKey = deviceKeySource.value ?: return null

        // Throws if the connection reports no info or no presets.
        val info = conn.info()!!
        // CacheKey.java takes instrument, descriptorId, firmwareVersion, layoutFingerprint, physicalDevice.
        return CacheKey(
            info.id,
            info.type,
            info.firmware,
            conn.presets()!!.groups.joinToString("|") { it.name },
            deviceKey,
        )
    }

    /** Stops every listing job and forgets which device was listed. */
    public fun pause() {
        for (job in listingJobs.values) {
            job.cancel()
        }
        listingJobs.clear()
        // The listing states are kept; only the jobs and the listed device are forgotten.
        listedDeviceId = null
    }

    /** Cancels the listings until no listing job is left running. */
    public suspend fun stopListings() {
        // Repeats because a listing may be started while the join runs; each round cancels it,
        // until a check finds no child left.
        do {
            pause()
            jobHolder.children.toList().joinAll()
        } while (jobHolder.children.any())
    }

    /** Stops the favorites listing and drops its state. */
    public fun clearFavorites() {
        val category = ListingCategory.FAVORITES
        listingJobs.remove(category)?.cancel()
        listingStates.update { it - category }
    }

    /**
     * Runs [block], then re-reads [handles] so the listings reflect the edit. The re-read is also
     * done when [block] fails, except for [InstrumentStateException] and [InstrumentAccessException].
     */
    public suspend fun <T> edit(vararg handles: InstrumentHandle, block: suspend () -> T): T {
        // Only InstrumentException triggers the re-read on failure; other exceptions propagate
        // without refreshing, and the original exception is always rethrown.
        val result = try {
            block()
        } catch (e: InstrumentException) {
            if (e !is InstrumentStateException && e !is InstrumentAccessException) {
                refresh(*handles)
            }
            throw e
        }
        refresh(*handles)
        return result
    }

    /** Starts the user listing unless it's selected, already fetched or running. */
    public fun refreshUserListing(deviceId: String) {
        val category = ListingCategory.USER
        // The selected category is started by sync, so only an unselected user listing is started
        // here.
        if (selectedCategory.value != category && !hasListing(category)) {
            val job = listingJobs[category]
            if (job == null || !job.isActive) {
                startListing(deviceId, category)
            }
        }
    }

    /** Drops the user listing, unless it's the selected category. */
    public fun clearUserListing() {
        val category = ListingCategory.USER
        if (selectedCategory.value != category) {
            listingJobs.remove(category)?.cancel()
            listingStates.update { it - category }
        }
    }

    /** Drops every cached listing of the currently-loaded preset set. */
    public fun invalidateCache() {
        val conn = connection.value ?: return
        val key = cacheKey(conn)
        if (key != null) {
            // The invalidation count and both removals change under one lock.
            synchronized(indexCache.lock) {
                val count = indexCache.readCounts[key] ?: 0
                indexCache.readCounts[key] = count + 1
                indexCache.pendingKeys.remove(key)
                indexCache.sortedEntries.remove(key)
            }
        }
        // Only drops the user listing when it isn't selected.
        clearUserListing()
    }

    // ==== Incremental listing cache ====

    /** Whether [category] counts as already fetched: loaded, or actively being read. */
    public fun hasListing(category: ListingCategory): Boolean =
        listingStates.value[category]?.let { it.loaded || it.pending != null } == true

    /**
     * Begins listing [category] for [deviceId], replacing any listing of it that is running.
     */
    public fun startListing(deviceId: String, category: ListingCategory): Job {
        // The old job is cancelled and its entry replaced.
        listingJobs.remove(category)?.cancel()

        listedDeviceId = deviceId
        listingStates.update { states ->
            val newState = states[category].let { ListingState() }
            when (states.size) {
                0    -> Collections.singletonMap(category, newState)
                else -> states + (category to newState)
            }
        }
        Log.i(TAG, "Listing $category started")

        // Each emitted state replaces the category's entry; openSession runs inside the job, so a
        // missing connection fails the job rather than this call.
        val job = scope.launch {
            openSession().list(category).collect { state ->
                listingStates.update { it + (category to state) }
            }
        }
        listingJobs[category] = job
        return job
    }

    /** Waits for the user listing, or reads it, and returns its occupied handles. */
    public suspend fun userPresets(): ListingSnapshot {
        val category = ListingCategory.USER
        // Joining first reuses a running listing instead of reading twice.
        listingJobs[category]?.join()

        // A direct read, done when no loaded state exists (e.g. the job was cancelled), isn't
        // stored into the listings.
        val state = listingStates.value[category]?.takeIf { it.loaded } ?: run {
            var latest = ListingState()
            openSession().list(category).collect { latest = it }
            latest
        }

        // Empty locations are left out; LinkedHashSet keeps listing order.
        val handles = state.entries
            .filterNot { it.isEmpty() }
            .mapTo(LinkedHashSet()) { it.key }
        return ListingSnapshot(handles, state.handleSet())
    }

    /** Re-reads [handles] into every listing; on failure, drops the cached index. */
    public suspend fun refresh(vararg handles: InstrumentHandle) {
        val session = openSession()
        // Stops at the first failure; updates for earlier handles stay applied.
        for (handle in handles) {
            try {
                val info = session.collect(handle)
                listingStates.update { states ->
                    states.mapValues { (category, state) ->
                        state.withPreset(info, category == ListingCategory.USER)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Couldn't re-read $handle after an edit; dropping the cached index", e)
                invalidateCache()
                indexStale = true
                return
            }
        }
    }

    /**
     * Brings the listings in line with the connected device: a new device resets the state and the
     * selection, then the selected and the user listings are started as needed.
     */
    public fun sync() {
        val conn = connection.value ?: return
        val info = conn.info() ?: return
        // The firmware string serves as the device id.
        val deviceId = info.firmware
        // A different device stops the old device's listings, clears all listing states and
        // reselects the user category.
        if (deviceId != this.deviceId) {
            pause()
            listingStates.value = emptyMap()
            selectedCategory.value = ListingCategory.USER
        }
        this.deviceId = deviceId

        val category = selectedCategory.value
        // For the same device, a running or fetched listing is kept; otherwise the listing is
        // always restarted.
        if (deviceId == listedDeviceId) {
            val job = listingJobs[category]
            if ((job == null || !job.isActive) && !hasListing(category)) {
                startListing(deviceId, category)
            }
        } else {
            startListing(deviceId, category)
        }
        refreshUserListing(deviceId)
    }

    private companion object {
        private const val TAG = "PresetListings"
    }
}
