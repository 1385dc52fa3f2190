/*
 * Groups many small helpers in one class. The constructor sets a kind byte and fills owner and
 * holder to match, and that choice decides which methods may be called. Each method casts owner
 * and holder to the types it needs, so calling a method on an instance built for another kind ends
 * in a failed cast; only toString looks at kind. The word-boundary methods read a CharSequence
 * owner through a CharIndexer holder. The saved-state methods share a SavedStateHolder owner and
 * its lock-guarded provider map, and the USB methods pair an Application with the UsbManager
 * fetched from it.
 */
package unnamed

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.autofill.AutofillManager
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.Lifecycle
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AndroidStateHelper : Cancellable, ItemSource, StateSaver, BoundaryFinder {

    val kind: Byte
    @JvmField
    var owner: Any? = null
    @JvmField
    var holder: Any? = null

    /**
     * Kinds 10, 11 and 14 get preset owner and holder values. Every other kind starts with two new
     * empty LinkedHashMaps; for example, kind 3 gets one map as owner and another as holder.
     */
    constructor(helperKind: Byte) {
        kind = helperKind
        when (helperKind.toInt()) {
            // Holder starts as the Uninitialized marker, which requestToolbar reports as a failure
            // until something replaces it.
            10 -> holder = StateUpdateCoroutine.Uninitialized
            11 -> {
                owner  = PresetHolder(20)
                holder = MarkList(16)
            }
            14 -> {
                owner  = ReferenceList(arrayOfNulls<Reference<*>>(16))
                holder = ReferenceQueue<Any>()
            }
            else -> {
                owner  = LinkedHashMap<Any?, Any?>()
                holder = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 7 wraps the registry twice: owner is the registry itself, and holder is a kind-6 helper
     * over the same registry whose holder starts null.
     */
    constructor(registry: SavedStateHolder) {
        kind   = 7
        owner  = registry
        holder = AndroidStateHelper(registry, 6.toByte())
    }

    constructor(activityOwner: ActivityOwner) {
        kind   = 0
        owner  = activityOwner
        // Zero means not yet cancelled; cancel moves it to 1.
        holder = AtomicInteger(0)
    }

    // One-arg: UsbManager variant (kind=13)
    constructor(application: Application) {
        kind   = 13
        owner  = application
        // Fetched once here; openDevice and requestPermission both reuse this manager through
        // holder.
        holder = application.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    // One-arg: Bounds variant (kind=15)
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind   = 15
        // Owner keeps the lower bound and holder the upper bound, both converted by
        // InsetsUtils.from; toString prints them only for kind 15.
        owner  = InsetsUtils.from(bounds.lowerBound)
        holder = InsetsUtils.from(bounds.upperBound)
    }

    constructor(ownerValue: Any?, holderValue: Any?, helperKind: Byte) {
        kind   = helperKind
        owner  = ownerValue
        holder = holderValue
    }

    /**
     * Holder stays null here, which autofillManager and runOnNextRecreation treat as nothing
     * created yet.
     */
    constructor(ownerValue: Any?, helperKind: Byte) {
        kind   = helperKind
        owner  = ownerValue
    }

    /**
     * Steps back through indexer boundaries until one follows a non-whitespace character, so the
     * result is the end of the previous word and not the end of a whitespace run. Example: if the
     * indexer yields 4 and then 2 for "ab  cd", 4 is skipped because str[3] is a space, and 2 is
     * returned because str[1] is 'b'. Reaching 0 gives -1, since no character precedes it.
     */
    override fun previousEnd(offset: Int): Int {
        var boundary = offset
        val str = owner as CharSequence
        while (true) {
            boundary = (holder as CharIndexer).preceding(boundary)

            if (boundary == -1 || boundary == 0) {
                return -1
            }

            if (!Character.isWhitespace(str[boundary - 1])) {
                return boundary
            }
        }
    }

    /**
     * Like previousEnd, but tests the character at the boundary, so the result is the nearest
     * earlier boundary that starts a non-whitespace character; only -1 from the indexer ends the
     * search without a match.
     */
    override fun previousStart(offset: Int): Int {
        var boundary = offset
        while (true) {
            boundary = (holder as CharIndexer).preceding(boundary)
            if (boundary == -1) return -1
            if (!Character.isWhitespace((owner as CharSequence)[boundary])) return boundary
        }
    }

    /**
     * Moves forward until a boundary whose own character is not whitespace. Reaching the text
     * length gives -1, because no character starts there.
     */
    override fun nextStart(offset: Int): Int {
        var boundary = offset
        val str = owner as CharSequence
        while (true) {
            boundary = (holder as CharIndexer).following(boundary)
            if (boundary == -1 || boundary == str.length) return -1
            if (!Character.isWhitespace(str[boundary])) return boundary
        }
    }

    /**
     * Moves forward until a boundary whose preceding character is not whitespace, which is the end
     * of the next word; -1 from the indexer ends the search.
     */
    override fun nextEnd(offset: Int): Int {
        var boundary = offset
        while (true) {
            boundary = (holder as CharIndexer).following(boundary)
            if (boundary == -1) return -1
            if (!Character.isWhitespace((owner as CharSequence)[boundary - 1])) return boundary
        }
    }

    /**
     * Starts from the owner's items, asked for with null rather than parentGroup. A negative
     * cursor position returns that list unchanged. Otherwise the child nodes collected for
     * parentGroup at the resolved position are joined to it through CollectionUtils.plus.
     */
    override fun items(parentGroup: Int?): List<*> {
        val list = (owner as ItemSource).items(null)
        val cursor    = holder as SelectionCursor
        val position = cursor.position
        if (position < 0) {
            return list
        }
        return CollectionUtils.plus(collectChildNodes(cursor, parentGroup, position, cursor.resolve(position, cursor.anchor)), list)
    }

    /**
     * Owner must be a two-argument function taking the scope and the value, and holder a
     * one-argument function used by restore, as passed to the three-argument constructor.
     */
    override fun save(context: SaverScope, value: Any?): Any? =
        (owner as Function2<Any?, Any?, Any?>).invoke(context, value)

    override fun restore(value: Any?): Any? =
        (holder as Function1<Any?, Any?>).invoke(value)

    override fun isDone(): Boolean =
        (owner as ItemSource).isDone()

    override fun cancel() {
        // The compare-and-set lets only the first of several repeated or concurrent cancel calls
        // close the owner.
        if ((holder as AtomicInteger).compareAndSet(0, 1)) {
            (owner as ActivityOwner).close()
        }
    }

    /**
     * Restores only while the lifecycle is below STARTED, and only once; a later or repeated call
     * goes to the failure helpers instead.
     */
    fun performRestore(bundle: Bundle?) {
        val registry          = owner as SavedStateHolder
        val lifecycleOwner  = registry.owner
        // Attaching runs before the lifecycle check, so it happens even when the restore below is
        // rejected.
        if (!registry.isAttached) {
            registry.attach()
        }
        if (lifecycleOwner.currentLifecycle().phase.compareTo(Lifecycle.State.STARTED) < 0) {
            if (!registry.isRestored) {
                var restored: Bundle? = null
                // A null bundle, or one without the key, leaves restoredState null but still marks
                // the registry restored, so consumeRestoredState then returns null instead of
                // failing.
                if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                    restored = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    // The key is present but holds no Bundle, which is reported as a missing key.
                    if (restored == null) {
                        Keys.missingKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                        throw NullPointerException()
                    }
                }
                registry.restoredState = restored
                registry.isRestored = true
                return
            }
            CoroutineLog.fail("SavedStateRegistry was already restored.")
            return
        }
        Logger.failWith(
            lifecycleOwner.currentLifecycle().phase,
            "performRestore cannot be called when owner is "
        )
    }

    /**
     * Builds one Bundle from the restored entries not yet consumed plus a fresh Bundle from every
     * registered provider, and stores it under the registry key. Providers are written second, so
     * a provider key replaces a leftover restored entry with the same name.
     */
    fun performSave(bundle: Bundle) {
        val registry = owner as SavedStateHolder
        val components             = UiHelpers.bundleOf()
        val savedState           = registry.restoredState
        if (savedState != null) {
            components.putAll(savedState)
        }

        // Holding the lock keeps registerProvider from changing the map while it is walked.
        synchronized(registry.lock) {
            val providers = registry.providers
            val keys = providers.keys
            val values = providers.values
            val metadata = providers.metadata
            // last is the index of the final metadata group to read; with fewer than two metadata
            // longs nothing is walked.
            val last = metadata.size - 2
            if (last >= 0) {
                var group = 0
                // Walk the open-addressing table: each metadata long covers eight slots, a byte below 0x80 marks a full one
                while (true) {
                    var word = metadata[group]
                    // The mask test skips a group only when its bytes show no full slot; a group
                    // that passes is scanned byte by byte.
                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                        // Gives 8 for every group before last and 7 for last, because (group -
                        // last).inv() is negative only when group equals last. Example: three
                        // metadata longs give last 1, so group 0 scans 8 slots and group 1 scans
                        // 7.
                        val slots = 8 - ((group - last).inv() ushr 31)
                        for (slot in 0 until slots) {
                            if ((0xffL and word) < 128L) {
                                // The slot index is group * 8 + slot, which is the position in the
                                // parallel keys and values arrays.
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                val provider = values[index] as BundleProvider
                                val name = key as String
                                val state = provider.provide()
                                components.putBundle(name, state)
                            }
                            // Shifting brings the next slot's byte to the low end for the test
                            // above.
                            word = word shr 8
                        }
                        // Only the last group has fewer than 8 slots, so the walk ends after it.
                        if (slots != 8) {
                            break
                        }
                    }
                    if (group == last) {
                        break
                    }
                    group++
                }
            }
        }

        // With no state nothing is written, and the key stays absent from the caller's bundle.
        if (!components.isEmpty) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components)
        }
    }

    fun registerProvider(key: String?, provider: BundleProvider?) {
        val registry = owner as SavedStateHolder
        synchronized<Unit>(registry.lock) {
            // A duplicate key throws rather than replacing the provider already registered.
            if (registry.providers.containsKey(key)) {
                throw IllegalArgumentException(
                    "SavedStateProvider with the given key is already registered"
                )
            } else {
                registry.providers.put(key, provider)
                return@synchronized
            }
        }
    }

    fun getProvider(key: String?): BundleProvider? {
        val registry = owner as SavedStateHolder
        return synchronized(registry.lock) {
            // Returns null when no provider is registered for the key.
            registry.providers.get(key) as BundleProvider?
        }
    }

    /**
     * Each key can be consumed once. The entry is removed after it is read, so a second call
     * returns null. When the last entry is gone restoredState becomes null, and performSave stops
     * copying it. Calling before performRestore reports a failure and returns null.
     */
    fun consumeRestoredState(key: String?): Bundle? {
        val registry = owner as SavedStateHolder
        val bundle = if (!registry.isRestored) {
            CoroutineLog.fail("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
            null
        } else {
            val savedState = registry.restoredState
            if (savedState == null) {
                null
            } else {
                val result = if (!savedState.containsKey(key)) {
                    null
                } else {
                    // The key is present but holds no Bundle, which is reported as a missing key.
                    savedState.getBundle(key) ?: run {
                        Keys.missingKey(key)
                        throw NullPointerException()
                    }
                }
                savedState.remove(key)
                if (savedState.isEmpty) {
                    registry.restoredState = null
                }
                result
            }
        }
        return bundle
    }

    /**
     * Asks for USB permission for [device] (kind 13) and suspends until it is answered; the
     * continuation-passing form below does the work.
     */
    @JvmName("requestPermissionSuspending")
    suspend fun requestPermission(device: UsbDevice): Boolean =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            requestPermission(device, continuation)
        } as Boolean

    /**
     * A continuation-passing state machine. Label 0 is the first entry and label 1 the resumption
     * after the wait; the frame carries the device, the deferred answer and the receiver across
     * the suspension.
     */
    fun requestPermission(requestedDevice: UsbDevice, continuation: Continuation<Any?>): Any? {
        var device = requestedDevice
        val usbManager     = holder as UsbManager
        val app        = owner as Application
        // Reuse the caller's continuation when it is being resumed, otherwise start a new one
        val frame: PermissionContinuation
        if (continuation is PermissionContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label -= Int.MIN_VALUE
        } else {
            frame = PermissionContinuation(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        val job: kotlinx.coroutines.Job
        val receiver: ReceiverHolder
        // Label 1 restores what label 0 stored, then raises any failure from the wait after
        // unregistering the receiver.
        if (label != 0) {
            if (label != 1) {
                CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            receiver = frame.receiver
            job = frame.deferred
            device = frame.device
            try {
                Results.throwOnFailure(result)
            } catch (e: Throwable) {
                app.unregisterReceiver(receiver)
                throw e
            }
        } else {
            Results.throwOnFailure(result)
            // A device that already has permission returns true at once, with no broadcast and no
            // receiver.
            if (usbManager.hasPermission(requestedDevice)) {
                return true
            }
            val answer  = ResultUtils.newDeferred()
            val sdk  = Build.VERSION.SDK_INT
            // Android 12 and later require an explicit mutability flag on a PendingIntent;
            // FLAG_MUTABLE lets the system add the result extras to the broadcast.
            val flag = if (sdk >= 31) PendingIntent.FLAG_MUTABLE else 0
            val pendingIntent   = PendingIntent.getBroadcast(
                app, 0,
                Intent("com.example.patchpilot.USB_PERMISSION")
                    .setPackage(app.packageName),
                flag
            )
            receiver = ReceiverHolder(requestedDevice, answer)
            val filter     = IntentFilter("com.example.patchpilot.USB_PERMISSION")
            // API 33 and later take RECEIVER_NOT_EXPORTED directly. Older versions guard the
            // receiver with the app's own DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, checked first
            // under the application package name and, from API 29, under opPackageName, and they
            // throw if neither is granted.
            if (sdk >= 33) {
                app.registerReceiver(receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED)
            } else {
                var permission    = app.applicationContext.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                if (Permissions.check(app, permission) != PackageManager.PERMISSION_GRANTED) {
                    var granted = false
                    if (sdk >= 29) {
                        permission = app.opPackageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                        granted = Permissions.check(app, permission) == PackageManager.PERMISSION_GRANTED
                    }
                    if (!granted) {
                        throw RuntimeException(
                            Hashing.concat(
                                "Permission ", permission,
                                " is required by your application to receive broadcasts, please add it to your manifest"
                            )
                        )
                    }
                }
                app.registerReceiver(receiver, filter, permission, null)
            }
            Log.i("UsbConnectionManager", "Asking for USB permission for " + ConnectionSupport.describe(requestedDevice))
            try {
                usbManager.requestPermission(requestedDevice, pendingIntent)
                val hasPermissionNow = RequestPermissionWait(this, requestedDevice, 18)
                // The frame fields and label 1 are stored before awaitPolling runs, so if it
                // suspends, the resumed call finds the device, the answer and the receiver.
                frame.device = requestedDevice
                frame.deferred = answer
                frame.receiver = receiver
                frame.label = 1
                result = ConnectionSupport.awaitPolling(answer, 60000L, 500L, hasPermissionNow, frame)
            } catch (e: Throwable) {
                app.unregisterReceiver(receiver)
                throw e
            }
            // While suspended, the receiver stays registered so the permission broadcast can still
            // arrive.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            job = answer
        }
        // The log line adds "(no answer received)" when the deferred answer is still active,
        // meaning nothing completed it.
        val granted: Boolean
        try {
            granted = result as Boolean
            Log.i("UsbConnectionManager", "USB permission for " + ConnectionSupport.describe(device) + ": " +
                (if (granted) "granted" else "not granted") +
                (if (!job.isActive) "" else " (no answer received)"))
        } catch (e: Throwable) {
            app.unregisterReceiver(receiver)
            throw e
        }
        // Unregisters the receiver on the normal path; the catch blocks above do the same before
        // rethrowing.
        app.unregisterReceiver(receiver)
        return granted
    }

    override fun toString(): String {
        if (kind.toInt() != 15) return super.toString()
        return "Bounds{lower=${owner as androidx.core.graphics.Insets} upper=${holder as androidx.core.graphics.Insets}}"
    }

    /**
     * Caches the manager in holder after the first successful lookup. A failed lookup leaves
     * holder null, so the next call tries again.
     */
    fun autofillManager(): AutofillManager? {
        val cached = holder as AutofillManager?
        if (cached == null) {
            val manager = (owner as Context).getSystemService(AutofillManager::class.java)
            if (manager != null) {
                holder = manager
                return manager
            }
            CoroutineLog.fail("Could not locate AutofillManager from context")

            return null
        } else {
            return cached
        }
    }

    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // AutofillManager.notifyViewVisibilityChanged exists only from API 27, so older versions
        // skip the call.
        if (Build.VERSION.SDK_INT >= 27) {
            autofillManager()?.notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    /**
     * Always uses the device's first interface and passes outAddress and inAddress on to
     * UsbInterfaceHandle. A null connection from UsbManager is reported and gives null.
     */
    fun openDevice(device: UsbDevice, outAddress: Int, inAddress: Int): UsbInterfaceHandle? {
        val usbInterface: UsbInterface = device.getInterface(0)
        val connection: UsbDeviceConnection? = (holder as UsbManager).openDevice(device)
        if (connection != null) {
            val handle = UsbInterfaceHandle(connection, usbInterface, outAddress, inAddress)
            return handle

        } else {
            CoroutineLog.failWith(device.deviceName, "Failed to open USB device ")
            return null
        }
    }

    /**
     * Requires that saving state is still allowed. It creates AutoRecreateState in holder if
     * needed, checks by reflection that RecreationHook has a no-argument constructor, and records
     * its class name for recreation.
     */
    fun runOnNextRecreation() {
        val registry = owner as SavedStateHolder
        if (!registry.isAllowingSavingState) {
            CoroutineLog.fail("Can not perform this action after onSaveInstanceState")
            return
        }
        val current = holder as AutoRecreateState?
        holder = current ?: AutoRecreateState(this)
        try {
            // getDeclaredConstructor() throws NoSuchMethodException when there is no no-argument
            // constructor, and that is turned into IllegalArgumentException here.
            RecreationHook::class.java.getDeclaredConstructor()
        } catch (e: java.lang.NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class " + RecreationHook::class.java.simpleName +
                " must have default constructor in order to be automatically recreated", e
            )
        }
        val recreateState = holder as AutoRecreateState?
        if (recreateState != null) {
            val className = RecreationHook::class.java.name
            recreateState.classes.add(className)
        }
    }

    /**
     * Reports a failure while holder is still the Uninitialized marker from the kind-10
     * constructor. A ToolbarJob is launched only for an attached host whose earlier job is missing
     * or inactive, and only when the host's ToolbarMode value is non-null.
     */
    fun requestToolbar() {
        if (holder as StateUpdateCoroutine? == StateUpdateCoroutine.Uninitialized) {
            Log2.fail("ToolbarRequester is not initialized.")
        }
        val host = owner as ToolbarHost?
        if (host != null && host.isAttached) {
            val job = host.toolbarJob
            if (job == null || !job.isActive) {
                val toolbarUpdate = UiHelpers.currentValueOf(host, ToolbarMode.current) as ToolbarUpdate?
                if (toolbarUpdate != null) {
                    val scope = host.coroutineScope()
                    val cancellationHandle = AsyncRunner.launch(
                        scope, null,
                        ToolbarJob(host, toolbarUpdate, null, 5), 1
                    )
                    // Storing the handle is what lets the active-job check above skip later
                    // requests while this job runs.
                    host.toolbarJob = cancellationHandle
                }
            }
        }
    }
}
