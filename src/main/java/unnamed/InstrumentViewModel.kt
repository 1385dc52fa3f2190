package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext

/** Holds the instrument connection and the state that the screens read from it. */
class InstrumentViewModel(
    application: Application,
    regressionConfig: RegressionConfig
) : AndroidViewModel(application) {
    @JvmField
    var wasPaused = false

    var errorMessage: String? = null

    var interruptedEditName: String? = null

    var currentInstrument: InstrumentConnection? = null

    private val answeredNotices = AnsweredNoticeStore(application, viewModelScope)

    /** The app's strings, for the coordinator, the listings, the editors and the regression run's status lines. */
    val strings = AppStrings(this)

    /** The regression test's stored sets of steps. */
    val registry = RegressionRegistry(application)

    @JvmField
    val coordinator: ConnectionCoordinator

    /**
     * Runs before the initializers below it. uiState and the second init block read coordinator,
     * so this block must stay above them.
     */
    init {
        val scanner = AndroidStateHelper(application)
        coordinator = ConnectionCoordinator(
            viewModelScope,
            ViewModelSource(scanner, 3),
            listOf(
                PortDiscovery(scanner),
                PortDiscovery(application)
            ),
            FamilyCatalog(application, 21),
            FamilyConnectionFactory(application, 16),
            DriverConnectionFactory(8),
            ViewModelTask(this, null, 0),
            strings,
            ViewModelCallback(this, 17),
            ViewModelTask(this, null, 1),
            ViewModelAction(this, 1),
            ViewModelCallback(this, 18),
            ViewModelCallback(this, 12)
        )
    }

    @JvmField
    val presetListings = PresetListings(
        viewModelScope,
        ViewModelCallback(this, 13),
        ViewModelCallback(this, 14),
        strings
    )

    /**
     * Eagerly starts collecting in viewModelScope at construction. ConnectionState() (all defaults) is the
     * value until the first mapped state arrives.
     */
    val uiState = ViewModelSource(coordinator.state, 19)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ConnectionState()
        )

    /**
     * Keeps insertion order; pickSuggestion never suggests an id held here.
     */
    val selectedItems = LinkedHashSet<String>()

    val suggestionFlow = MutableStateFlow<EditWarning?>(null)
    val suggestionState = suggestionFlow.asStateFlow()

    val programsController = ProgramsController(this, strings)

    /** Where the preset screens' category, favorites and rename jobs run: off the main thread. */
    val executor: CoroutineContext = Dispatchers.IO

    /** The preset screen's selection, kept or dropped across reconnects by EventRouter kind 5. */
    val browser = PresetBrowserController()

    val tagFlow = MutableStateFlow<String?>(null)
    val tagState = tagFlow.asStateFlow()

    @JvmField
    val regressionSession = RegressionSession(
        viewModelScope,
        regressionConfig,
        ViewModelWork(this, null, 0),
        ViewModelCallback(this, 15)
    )

    val regressionRunner = RegressionRunner(
        viewModelScope,
        regressionConfig,
        SuspendMethodReference(
            4, this, InstrumentViewModel::class.java, "runRegressionTest",
            "runRegressionTest(Lkotlin/jvm/functions/Function2;Lkotlin/jvm/functions/Function2;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0
        ),
        ViewModelCallback(this, 16)
    )

    /**
     * Runs after every property above, so the coordinator, programsController and strings all
     * exist here.
     */
    init {
        programsController.onInterruptedEdit = MethodReference(
            1, this, InstrumentViewModel::class.java, "keepInterruptedEdit",
            "keepInterruptedEdit\$app(Ljava/lang/String;)V", 0, 3
        )
        // These jobs and the startup job end when viewModelScope is cancelled on clearing.
        viewModelScope.launch(block = UsbDetachWatcher(coordinator, null, 1))
        viewModelScope.launch(block = UsbDetachWatcher(coordinator, null, 2))
        viewModelScope.launch { coordinator.state.collect(EventRouter(browser, 5)) }
        coordinator.start()
        viewModelScope.launch(block = ViewModelStartup(this, null, 4))
    }

    /** The instrument of the current state when it is connected, else `null`. */
    fun getConnectedInstrument(): InstrumentConnection? =
        (coordinator.state.value as? ConnectedStatus)?.connection

    /** Hands the coordinator's active instrument, if any, to a job that outlives this view model. */
    override fun onCleared() {
        // Nothing to release when no instrument is active.
        val instrument = coordinator.connection ?: return
        // Cleared before the release is launched, so the coordinator no longer holds this
        // instrument while it is released.
        coordinator.connection = null
        // viewModelScope is already cancelled when onCleared runs, so the release goes to
        // GlobalScope. Main.immediate starts it at once when called on the main thread.
        GlobalScope.launch(
            Dispatchers.Main.immediate,
            block = ConnectionCoordinatorCoroutine.closeConnection(coordinator, instrument)
        )
    }

    fun getConnectionState(): StateFlow<ConnectionStatus?> = coordinator.state

    /** Suggests the first offer that is neither among the stored ids nor in [selectedItems]. */
    suspend fun pickSuggestion(instrument: InstrumentConnection) {
        // Suspends until storedIds has emitted a value.
        val taken = answeredNotices.storedIds.first()
        // Null when editWarnings is empty or every offer is already taken.
        suggestionFlow.value =
            instrument.editWarnings.firstOrNull { offer -> offer.id !in taken && offer.id !in selectedItems }
    }

    /** Refreshes the user listing and starts the listing of the selected category if it is stale or missing. */
    fun refresh() {
        val instrument = presetListings.instrumentSource() ?: return
        val metadata = instrument.info()
        val key = metadata.id
        presetListings.refreshUserListing(key)
        var category = presetListings.selectedCategory.value
        // A stale index restarts the listing even when the category already has a state. The flag
        // is cleared before the restart.
        if (presetListings.indexStale || presetListings.listingStates.value[category] == null) {
            presetListings.indexStale = false
            presetListings.startListing(key, category)
        }
    }

    /** Selects [category] and starts its listing unless it has one or one is still running. */
    fun setFilter(category: ListingCategory) {
        // Choosing the selected category again starts nothing.
        if (presetListings.selectedCategory.value == category) return
        // The selection is kept even when no instrument or metadata is available.
        presetListings.selectedCategory.value = category
        val instrument = presetListings.instrumentSource() ?: return
        val metadata = instrument.info()
        val key = metadata.id
        // A listing job still running for this category is not started a second time.
        if (!presetListings.hasListing(category)
            && presetListings.listingJobs[category]?.isActive != true
        ) {
            presetListings.startListing(key, category)
        }
    }

    /** Reads the details for [metadata], or an empty list when that fails. */
    suspend fun loadDetails(instrument: InstrumentConnection, metadata: PresetInfo): List<*> {
        return try {
            instrument.detailsReader().read(metadata.key)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Log.w(TAG, "Couldn't read the details of ${metadata.name}", exception)
            emptyList<Any?>()
        }
    }

    /** Keeps the name of an edit that a disconnect or failure cut off, for the next edit to offer. */
    internal fun keepInterruptedEdit(name: String) {
        interruptedEditName = name
    }

    /** Runs the regression test's steps on the connected instrument, reporting through [onStatus]. */
    suspend fun runRegressionTest(
        first: Function2<*, *, *>,
        second: Function2<*, *, *>,
        onStatus: Function1<*, *>,
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        return coordinator.useConnection(
            ConnectionCoordinatorCoroutine.runRegressionSession(onStatus as (Any?) -> Unit, this, first, second)
        )
    }

    /** Stores [id] among the answered notices, so that [pickSuggestion] skips it after a restart too. */
    suspend fun rememberAnswer(id: String) = answeredNotices.store(id)

    companion object {
        private const val TAG = "InstrumentViewModel"

        /** Fails when [instrument] is missing, naming the [action] that can't be done. */
        @JvmStatic
        fun requireInstrument(instrument: Any?, action: String) {
            if (instrument == null) {
                // error throws IllegalStateException with this message.
                error("This instrument cannot " + action + ".")
            }
        }
    }
}
