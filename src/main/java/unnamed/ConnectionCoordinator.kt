/*
 * Manages one instrument connection: it finds instruments through the port discovery providers,
 * opens a discovered instrument or an attached USB device, runs the handshake and publishes each
 * step as a ConnectionStatus on state. Connection attempts run as coroutine jobs held in
 * connectJob. Each job goes through executeWithErrors, which first waits for any pending closeJob
 * and then turns exceptions into error states. The connection fields are set under mutex in
 * attachConnection and cleared under it in disconnect, and useConnection holds the same mutex
 * while callers use the connection. USB attach and detach callbacks cancel or replace the job and
 * forget the remembered device and verified key.
 */
package unnamed

import de.evdanex.software.patchpilot.R
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The callbacks run at fixed points. onConnectionVerified runs after a ConnectedStatus is
 * published. detachReporter receives "usb:" plus the device name on every detach. onDeviceLost
 * runs when the connected device is unplugged, sessionResetter runs on each attach, and
 * disconnectAction runs first inside disconnect.
 */
class ConnectionCoordinator(
    private val scope: CoroutineScope,
    val deviceRegistry: UsbDeviceRegistry,
    private val connectionProviders: List<PortDiscovery>,
    private val catalog: InstrumentCatalog,
    private val connectionFactory: ConnectionFactory,
    private val usbConnectionFactory: UsbConnectionFactory,
    private val autoConnectEnabled: suspend () -> Boolean,
    private val resources: StringResources,
    private val onConnectionVerified: () -> Unit,
    val disconnectAction: suspend () -> Unit,
    private val detachReporter: (String) -> Unit,
    private val onDeviceLost: () -> Unit,
    private val sessionResetter: () -> Unit,
) {

    private val idleCallback: () -> Unit = {}

    /**
     * Starts as IdleStatus; only this class writes it, and others read it through state.
     */
    private val mutableState = MutableStateFlow<ConnectionStatus>(IdleStatus)

    val state: StateFlow<ConnectionStatus> = mutableState.asStateFlow()

    /**
     * Guards connection, connectedTarget, deviceKey and activeAddress against concurrent attach,
     * use and disconnect.
     */
    val mutex = Mutex()

    /**
     * The running attempt. launchJob ignores new requests while it is active, and onDeviceAttached
     * cancels and replaces it.
     */
    private var connectJob: Job? = null
    /**
     * The disconnect launched by onDetached. executeWithErrors joins it, so a new attempt never
     * starts while the old connection is still closing.
     */
    private var closeJob: Job? = null

    var connection: InstrumentConnection? = null
    private var connectedTarget: ConnectionTarget? = null
    /**
     * Key of the attached connection's device; onDetached compares each unplugged device against
     * it.
     */
    var deviceKey: String? = null
        private set
    private var activeAddress: String? = null
    /**
     * Key of a device that is being opened. onDetached uses it to report a device that was
     * unplugged before it finished opening.
     */
    private var pendingKey: String? = null
    /**
     * The USB device of the last successful connectDevice. start and reconnectIfNeeded reopen it
     * if it is still attached.
     */
    private var lastDevice: AttachedUsbDevice? = null
    /**
     * The (model type, serial) pair that the user confirmed in confirmInstrument.
     */
    private var verifiedKey: Pair<String, String>? = null

    // Set from outside to request a rescan once the current attempt has settled.
    @JvmField
    var reconnectPending: Boolean = false
    /**
     * The forceUsb value of the last scan, which retryLoop reuses.
     */
    private var forceConnect: Boolean = false

    // The last connection attempt, used to retry it.
    private var lastTarget: ConnectionTarget? = null
    /**
     * The device of the last connectDevice attempt. forceConnectPending uses it only when
     * lastTarget is UsbTarget.
     */
    private var pendingDevice: AttachedUsbDevice? = null

    /**
     * True only for a connected or unverified status whose connection reports open. The when is an
     * expression, so each status type needs its own branch.
     */
    val isConnected: Boolean
        get() = when (val current = state.value) {
            is ConnectedStatus -> current.connection.isOpen()
            is UnverifiedStatus -> current.connection.isOpen()
            is DetachedStatus -> false
            is ConnectingStatus -> false
            is ConnectFailedStatus -> false
            is DeviceChoiceStatus -> false
            is UsbPendingStatus -> false
            IdleStatus -> false
            SearchingStatus -> false
            is ErrorStatus -> false
            is DetailedErrorStatus -> false
            is NoInstrumentsStatus -> false
        }

    /**
     * Runs through launchJob, so the call is ignored while another attempt is active.
     */
    fun start() {
        launchJob(null) {
            if (lastDevice != null) {
                reconnectIfNeeded()
            } else {
                scanAndConnect(false)
            }
        }
    }

    private suspend fun attachConnection(
        connection: InstrumentConnection,
        target: ConnectionTarget,
        key: String,
        address: String,
    ) {
        // The handshake runs before any field is set, so a failed handshake leaves the previous
        // connection fields untouched and closes the new connection before rethrowing.
        try {
            connection.handshake()
            mutex.withLock {
                this.connection = connection
                connectedTarget = target
                deviceKey = key
                activeAddress = address
            }
        } catch (e: Throwable) {
            try {
                connection.close()
            } catch (closeError: Exception) {
                try {
                    Log.w("ConnectionCoordinator", "Closing the connection did not complete cleanly", closeError)
                } catch (logError: Exception) {
                    // If logging itself fails, that error is attached to the original error as
                    // suppressed, and the original is still the one thrown.
                    e.addSuppressed(logError)
                }
            }
            throw e
        }
        // Example: with verifiedKey = (typeA, "123"), a reconnect reporting typeA and "123"
        // becomes ConnectedStatus. Serial "456" gives UnverifiedStatus(connection, "456") until
        // confirmInstrument is called.
        val serial = connection.serialNumber()
        // A null serial, or a model and serial equal to verifiedKey, counts as verified. Anything
        // else becomes UnverifiedStatus, and onConnectionVerified is not called.
        val status = if (serial == null) {
            ConnectedStatus(connection)
        } else if (verifiedKey == Pair(connection.info().type, serial)) {
            ConnectedStatus(connection)
        } else {
            UnverifiedStatus(connection, serial)
        }
        mutableState.value = status
        if (status is ConnectedStatus) {
            onConnectionVerified()
        }
    }

    /** Closes a settled screen (idle, a list, a lost device) and goes back to idle. */
    fun dismiss() {
        mutableState.value = IdleStatus
    }

    /** The user confirms an unverified instrument: its model and serial count as verified from now on. */
    fun confirmInstrument() {
        // Does nothing unless the current state is UnverifiedStatus. The stored pair lets later
        // attaches of the same model and serial skip this step.
        val current = state.value as? UnverifiedStatus ?: return
        verifiedKey = Pair(current.connection.info().type, current.serial)
        mutableState.value = ConnectedStatus(current.connection)
        onConnectionVerified()
    }

    suspend fun selectAndConnect(instrument: DiscoveredInstrument) {
        // Recorded before opening, so forceConnectPending can retry this instrument even if the
        // attempt fails.
        lastTarget = DiscoveredTarget(instrument)
        val key = instrument.id
        pendingKey = key
        val channel = try {
            mutableState.value = ConnectingStatus(instrument.name, instrument.transportType)
            try {
                // A SecurityException becomes ConnectFailedStatus without throwing. Any other
                // failure, including a null channel hitting !!, propagates to executeWithErrors as
                // an error state.
                findProvider(instrument).open(instrument)!!
            } catch (e: SecurityException) {
                mutableState.value = ConnectFailedStatus(instrument.name)
                return
            }
        } finally {
            // Runs on success, failure and early return alike. It clears the key only if it still
            // holds this attempt's key, since onDetached may already have cleared it.
            if (pendingKey == key) {
                pendingKey = null
            }
        }
        val connection = try {
            connectionFactory.create(instrument.profile, channel)
        } catch (e: Throwable) {
            try {
                channel.close()
            } catch (closeError: Exception) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        attachConnection(connection, DiscoveredTarget(instrument), instrument.id, addressOf(instrument))
    }

    /**
     * With no driver for the vendor id, error() throws an IllegalStateException, which
     * executeWithErrors shows with its message. lastTarget and pendingDevice are therefore set
     * only for devices that have a driver.
     */
    suspend fun connectDevice(attached: AttachedUsbDevice) {
        val usb = deviceRegistry.usb
        val models = catalog.load()
        val device = attached.device
        val driver = DriverLookup.driverFor(device.vendorId, models)
            ?: error("${displayNameOf(device)} cannot be opened this way.")
        lastTarget = UsbTarget
        pendingDevice = attached
        val key = deviceKeyOf(device)
        pendingKey = key
        val usbInterface = try {
            mutableState.value = ConnectingStatus(displayNameOf(device), PortType.USB)
            // A refused permission becomes ConnectFailedStatus and returns normally, with no
            // exception.
            if (!usb.requestPermission(UsbDeviceRegistry.handleOf(attached))) {
                mutableState.value = ConnectFailedStatus(displayNameOf(attached.device))
                return
            }
            usb.openDevice(UsbDeviceRegistry.handleOf(attached), 3, 130)!!
        } finally {
            if (pendingKey == key) {
                pendingKey = null
            }
        }
        val connection = try {
            usbConnectionFactory.create(driver, usbInterface, attached)
        } catch (e: Throwable) {
            try {
                usbInterface.close()
            } catch (closeError: Exception) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        attachConnection(connection, UsbTarget, deviceKeyOf(device), "usb:${device.deviceName}")
        // Set only after attachConnection returns, so a failed handshake leaves lastDevice as it
        // was.
        lastDevice = attached
    }

    fun onDeviceAttached() {
        // A newly attached device discards the remembered device and confirmation, so the next
        // connection is verified again.
        lastDevice = null
        verifiedKey = null
        sessionResetter()
        mutableState.value = SearchingStatus
        val block: suspend () -> Unit = { scanAndConnect(forceUsb = false) }
        // Unlike launchJob, this cancels the running attempt instead of dropping the request. The
        // new job waits for the old one to finish, so two scans never overlap.
        val previous = connectJob
        previous?.cancel()
        // Start only after the cancelled job has finished.
        connectJob = scope.launch {
            previous?.join()
            executeWithErrors(null, block)
        }
    }

    /**
     * Picks the first provider with the same transport type. Kotlin's first throws
     * NoSuchElementException if no provider matches.
     */
    fun findProvider(instrument: DiscoveredInstrument): PortDiscovery =
        connectionProviders.first { it.transportType() == instrument.transportType }

    /**
     * The Mutex is held while block runs, so disconnect waits for it to finish. kotlinx Mutex is not
     * reentrant, so block must not call useConnection or disconnect, or it deadlocks.
     */
    suspend fun <T> useConnection(block: suspend (InstrumentConnection) -> T): T =
        mutex.withLock {
            // Throws if nothing is attached, for example after disconnect or while a handshake is
            // still running.
            val current = connection ?: throw IllegalStateException("Not connected to an instrument")
            block(current)
        }

    /**
     * Checks three cases in order and stops at the first match: the connected device, a device
     * still opening, then a device shown in a pending or choice list.
     */
    fun onDetached(attached: AttachedUsbDevice) {
        detachReporter("usb:" + attached.device.deviceName)
        val device = attached.device
        val key = deviceKeyOf(device)
        if (key == this.deviceKey) {
            // Prefers the instrument's own name from the current status and falls back to the USB
            // display name.
            val name = (state.value as? ConnectedStatus)?.connection?.info()?.name
                ?: (state.value as? UnverifiedStatus)?.connection?.info()?.name
                ?: displayNameOf(device)
            // Cancels the attempt and clears the remembered device and key. It publishes
            // DetachedStatus before onDeviceLost, then closes the connection in closeJob, which
            // the next executeWithErrors waits for.
            connectJob?.cancel()
            lastDevice = null
            verifiedKey = null
            this.deviceKey = null
            mutableState.value = DetachedStatus(name, key)
            onDeviceLost()
            closeJob = scope.launch { disconnect() }
            return
        }
        // The device was unplugged while it was being opened, so that attempt is cancelled and an
        // error names the device.
        if (key == this.pendingKey) {
            pendingKey = null
            connectJob?.cancel()
            val message = resources.getString(R.string.unplugged_before_open, displayNameOf(device))
            mutableState.value = ErrorStatus(message)
            return
        }
        // Rebuilding the list changes state, so the choice check below reads the rebuilt status.
        if ((state.value as? UsbPendingStatus)?.let { deviceKeyOf(it.entry.device) } == key) {
            updateDeviceList()
        }
        val choices = state.value as? DeviceChoiceStatus ?: return
        val remaining = choices.choices.filter { choice ->
            val choiceKey = when (choice) {
                is DiscoveredChoice -> choice.instrument.id
                is UsbChoice -> deviceKeyOf(choice.entry.device)
            }
            choiceKey != key
        }
        // A new status is published only when an entry was removed; the existing notice is kept.
        if (remaining.size != choices.choices.size) {
            mutableState.value = DeviceChoiceStatus(remaining, choices.notice)
        }
    }

    /**
     * A request is dropped while a job is still active. fallbackMessage is the fallback error message.
     */
    fun launchJob(fallbackMessage: String?, block: suspend () -> Unit) {
        // A finished or cancelled job is replaced; only an active one blocks the request.
        val job = connectJob
        if (job != null && job.isActive) {
            return
        }
        connectJob = scope.launch { executeWithErrors(fallbackMessage, block) }
    }

    /**
     * With no driver, it shows the attached USB devices as a choice list with the given notice and
     * returns false.
     */
    fun checkSupported(attached: AttachedUsbDevice, notice: String): Boolean {
        if (DriverLookup.driverFor(attached.device.vendorId, catalog.load()) != null) {
            return true
        }
        mutableState.value = DeviceChoiceStatus(buildDeviceChoices(emptyList()), notice)
        return false
    }

    fun updateDeviceList() {
        // With no USB device attached, it lists the supported models. Otherwise it offers the
        // attached USB devices only.
        if (deviceRegistry.attachedDevices().isEmpty()) {
            val (known, unknown) = catalog.load().partition { familyOf(it) != null }
            val groups = known.groupBy { Pair(it.brand, familyOf(it)) }
            // One label per model family: the first model's name followed by the other variants.
            val labels = groups.values.map { group ->
                val sorted = group.sortedBy { it.displayName }
                (listOf(sorted.first().displayName) + sorted.drop(1).map { it.modelName!! }).joinToString(" / ")
            }
            val names = unknown.map { it.displayName }
            mutableState.value = NoInstrumentsStatus((labels + names).sorted())
            return
        }
        mutableState.value = DeviceChoiceStatus(buildDeviceChoices(emptyList()))
    }

    suspend fun scanAndConnect(forceUsb: Boolean) {
        forceConnect = forceUsb
        // Clearing these makes forceConnectPending fall back to start after a scan.
        lastTarget = null
        pendingDevice = null
        mutableState.value = SearchingStatus
        val models = catalog.load()
        val autoConnect = autoConnectEnabled()
        val usbFound = connectionProviders
            .filter { it.transportType() == PortType.USB }
            .flatMap { it.discover(models) }
            .sortedBy { it.name }
        // With auto-connect on and no forcing, the first USB instrument by name is opened without
        // querying the other providers.
        if (autoConnect && !forceUsb && usbFound.isNotEmpty()) {
            selectAndConnect(usbFound.first())
            return
        }
        val others = connectionProviders
            .filter { it.transportType() != PortType.USB }
            .map { it.discover(models) }
        // distinctBy keeps the first occurrence, so a USB entry wins over another transport's
        // entry with the same id.
        val found = (listOf(usbFound) + others)
            .flatten()
            .distinctBy { it.id }
            .sortedBy { it.name }
        // Nothing was discovered, so it tries the remembered USB device or falls back to the
        // device list.
        if (found.isEmpty()) {
            reconnectIfNeeded()
            return
        }
        if (autoConnect && !forceUsb) {
            selectAndConnect(found.first())
            return
        }
        mutableState.value = DeviceChoiceStatus(buildDeviceChoices(found))
    }

    /**
     * Discovered instruments come first, followed by attached USB devices whose key is not a
     * discovered id. Each device is labelled by the first catalog model with the same vendor and
     * product id, or null.
     */
    fun buildDeviceChoices(instruments: List<DiscoveredInstrument>): List<DeviceChoice> {
        val knownIds = instruments.map { it.id }.toSet()
        val models = catalog.load()
        val discovered = instruments.map { DiscoveredChoice(it) }
        val attached = deviceRegistry.attachedDevices()
            .filter { deviceKeyOf(it.device) !in knownIds }
            .map { entry ->
                val usbId = PortKey(entry.device.vendorId, entry.device.productId)
                val model = models.firstOrNull { (it.descriptor as? UsbPortDescriptor)?.usbId == usbId }
                UsbChoice(entry, model?.displayName)
            }
        return discovered + attached
    }

    /**
     * It reopens lastDevice only if a device with the same key is still attached. Otherwise it
     * forgets lastDevice and shows the list.
     */
    suspend fun reconnectIfNeeded() {
        val device = lastDevice
        if (device != null && deviceRegistry.attachedDevices().any { deviceKeyOf(it.device) == deviceKeyOf(device.device) }) {
            connectDevice(device)
            return
        }
        lastDevice = null
        updateDeviceList()
    }

    /**
     * It prefers a candidate at the same address, then accepts a lone candidate. Example: with two
     * candidates and no address match, singleOrNull gives null, and a forced scan lists the
     * choices instead of auto-connecting.
     */
    suspend fun reconnectTo(instrument: DiscoveredInstrument) {
        mutableState.value = SearchingStatus
        val candidates = findProvider(instrument).discover(catalog.load())
            .filter { it.id == instrument.id && it.profile.id == instrument.profile.id }
        val match = candidates.firstOrNull { addressOf(it) == addressOf(instrument) }
            ?: candidates.singleOrNull()
        if (match != null) {
            selectAndConnect(match)
        } else {
            scanAndConnect(true)
        }
    }

    suspend fun retryLoop() {
        // The flag is cleared before each pass, so a request made during a scan triggers another
        // pass. The loop stops once the state is not a settled one, such as a connecting or
        // connected state.
        while (reconnectPending) {
            reconnectPending = false
            val value = state.value
            if (value !is NoInstrumentsStatus && value !is DeviceChoiceStatus && value !is ErrorStatus &&
                value !is ConnectFailedStatus && value !is DetailedErrorStatus && value != IdleStatus
            ) {
                break
            }
            executeWithErrors(null) { scanAndConnect(forceConnect) }
        }
    }

    /**
     * Retries the last attempt: a discovered instrument is found again, a USB device is reopened
     * if still attached, and anything else restarts. All of these go through launchJob, so they
     * are ignored while a job is active.
     */
    fun forceConnectPending() {
        val target = lastTarget
        val device = pendingDevice
        if (target is DiscoveredTarget) {
            launchJob(null) { reconnectTo(target.instrument) }
            return
        }
        if (target == UsbTarget && device != null &&
            deviceRegistry.attachedDevices().any { deviceKeyOf(it.device) == deviceKeyOf(device.device) }
        ) {
            launchJob(null) { connectDevice(device) }
            return
        }
        start()
    }

    suspend fun executeWithErrors(
        fallbackMessage: String?,
        block: suspend () -> Unit,
    ) {
        closeJob?.join()
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: InstrumentException) {
            val message = e.message ?: resources.getString(R.string.connect_failed)
            mutableState.value = DetailedErrorStatus(message, e.details, e.options)
        } catch (e: Exception) {
            mutableState.value = ErrorStatus(e.message ?: fallbackMessage ?: resources.getString(R.string.connect_failed))
        }
    }

    /**
     * Holding the mutex makes this wait for any useConnection block. disconnectAction runs while
     * the connection is still set, and a close failure is only logged. state is not changed here.
     */
    suspend fun disconnect() {
        mutex.withLock {
            disconnectAction()
            val current = connection
            if (current != null) {
                try {
                    current.close()
                } catch (e: Exception) {
                    Log.w("ConnectionCoordinator", "Closing the connection did not complete cleanly", e)
                }
            }
            connection = null
            connectedTarget = null
            deviceKey = null
            activeAddress = null
        }
    }
}
