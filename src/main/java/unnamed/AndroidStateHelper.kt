package unnamed

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Helper whose behaviour is chosen by kind. owner and holder hold different objects per kind, and
 * each method casts them for its own kind only, so a call meant for another kind fails with a cast
 * error.
 */
class AndroidStateHelper : Cancellable, ItemSource, StateSaver, BoundaryFinder {

    val kind: Byte
    @JvmField
    var owner: Any? = null
    @JvmField
    var holder: Any? = null

    /**
     * Kinds 10, 11 and 14 get preset contents. Any other kind starts with two empty linked hash
     * maps.
     */
    constructor(b: Byte) {
        kind = b
        when (b.toInt()) {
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

    constructor(f: SavedStateHolder) {
        kind   = 7
        owner  = f
        // The kind 7 holder is a kind 6 helper wrapping the same SavedStateHolder.
        holder = AndroidStateHelper(f, 6.toByte())
    }

    constructor(f: ActivityOwner) {
        kind   = 0
        owner  = f
        holder = AtomicState(0)
    }

    // One-arg: UsbManager variant (kind=13)
    constructor(f: Application) {
        kind   = 13
        owner  = f
        holder = f.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    // One-arg: Bounds variant (kind=15)
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind   = 15
        owner  = InsetsUtils.from(bounds.lowerBound)
        holder = InsetsUtils.from(bounds.upperBound)
    }

    constructor(o: Any?, o1: Any?, b: Byte) {
        kind   = b
        owner  = o
        holder = o1
    }

    constructor(o: Any?, b: Byte) {
        kind   = b
        owner  = o
    }

    /**
     * Walks boundaries backwards and returns the first one preceded by a non-whitespace character,
     * which is a word end. Reaching 0 or running out of boundaries gives -1.
     */
    override fun previousEnd(i: Int): Int {
        var i1 = i
        val str = owner as CharSequence
        while (true) {
            i1 = (holder as CharIndexer).preceding(i1)

            if (i1 == -1 || i1 == 0) {
                return -1
            }

            if (!Character.isWhitespace(str[i1 - 1])) {
                return i1
            }
        }
    }

    /**
     * Returns the nearest earlier boundary where a non-whitespace character starts, or -1.
     */
    override fun previousStart(i: Int): Int {
        var i1 = i
        while (true) {
            i1 = (holder as CharIndexer).preceding(i1)
            if (i1 == -1) return -1
            if (!Character.isWhitespace((owner as CharSequence)[i1])) return i1
        }
    }

    /**
     * Returns the next boundary where a non-whitespace character starts. Reaching the end of the
     * text counts as none and gives -1.
     */
    override fun nextStart(i: Int): Int {
        var i1 = i
        val str = owner as CharSequence
        while (true) {
            i1 = (holder as CharIndexer).following(i1)
            if (i1 == -1 || i1 == str.length) return -1
            if (!Character.isWhitespace(str[i1])) return i1
        }
    }

    /**
     * Returns the next boundary preceded by a non-whitespace character, or -1.
     */
    override fun nextEnd(i: Int): Int {
        var i1 = i
        while (true) {
            i1 = (holder as CharIndexer).following(i1)
            if (i1 == -1) return -1
            if (!Character.isWhitespace((owner as CharSequence)[i1 - 1])) return i1
        }
    }

    /**
     * owner's items are always requested with null, whatever is passed. A negative cursor position
     * returns owner's list unchanged. Otherwise the entries at the cursor are combined with that
     * list.
     */
    override fun items(integer: Int?): List<*> {
        val list = (owner as ItemSource).items(null)
        val g    = holder as SelectionCursor
        val c = g.position
        if (c < 0) {
            return list
        }
        return CollectionUtils.plus(collectChildNodes(g, integer, c, g.resolve(c, g.anchor)), list)
    }

    override fun save(d: SaveContext, o: Any?): Any? =
        (owner as BinaryFunction).invoke(d, o)

    override fun restore(o: Any?): Any? =
        (holder as UnaryFunction).invoke(o)

    override fun isDone(): Boolean =
        (owner as ItemSource).isDone()

    override fun cancel() {
        if ((holder as AtomicState).compareAndSet(0, 1)) {
            (owner as ActivityOwner).close()
        }
    }

    /**
     * Restore is allowed only before the owner reaches STARTED, and only once; a second call
     * fails. A null bundle or one without the key still marks the state restored, with
     * restoredState left null.
     */
    fun performRestore(bundle: Bundle?) {
        val obj          = owner as SavedStateHolder
        val autofillMan  = obj.owner
        if (!obj.isAttached) {
            obj.attach()
        }
        if (autofillMan.currentLifecycle().phase.compareTo(LifecyclePhase.STARTED) < 0) {
            if (!obj.isRestored) {
                var restored: Bundle? = null
                // A present key whose value is not a Bundle makes getBundle return null and
                // throws.
                if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                    restored = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    if (restored == null) {
                        Keys.missingKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                        throw NullPointerException()
                    }
                }
                obj.restoredState = restored
                obj.isRestored = true
                return
            }
            CoroutineLog.fail("SavedStateRegistry was already restored.")
            return
        }
        Logger.failWith(
            autofillMan.currentLifecycle().phase,
            "performRestore cannot be called when owner is "
        )
    }

    /**
     * Saves the restored state that has not been consumed, plus every provider's current bundle.
     * Providers are written later, so they replace restored entries with the same key. Nothing is
     * written when the result is empty.
     */
    fun performSave(bundle: Bundle) {
        val localSavedStateProviders = owner as SavedStateHolder
        val bundleOf             = UiHelpers.bundleOf()
        val savedState           = localSavedStateProviders.restoredState
        if (savedState != null) {
            bundleOf.putAll(savedState)
        }

        synchronized(localSavedStateProviders.lock) {
            val d = localSavedStateProviders.providers
            val keys = d.keys
            val values = d.values
            val metadata = d.metadata
            val last = metadata.size - 2
            if (last >= 0) {
                var group = 0
                // Walk the open-addressing table: each metadata long covers eight slots, a byte below 0x80 marks a full one
                while (true) {
                    var word = metadata[group]
                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                        // Full groups scan 8 slots. When group equals last, (0).inv() ushr 31 is
                        // 1, so only 7 slots are scanned and the loop then ends.
                        val slots = 8 - ((group - last).inv() ushr 31)
                        for (slot in 0 until slots) {
                            if ((0xffL and word) < 128L) {
                                // Slot index example: group 2, slot 3 gives 2 * 8 + 3 = 19.
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                val provider = values[index] as BundleProvider
                                val name = key as String
                                val state = provider.provide()
                                bundleOf.putBundle(name, state)
                            }
                            word = word shr 8
                        }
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

        if (!bundleOf.isEmpty) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundleOf)
        }
    }

    /**
     * Duplicate keys are rejected. The check and the insert happen under one lock, so two
     * registrations of the same key cannot both succeed.
     */
    fun registerProvider(autofillId: String?, connectionId: BundleProvider?) {
        val obj = owner as SavedStateHolder
        synchronized<Unit>(obj.lock) {
            if (obj.providers.containsKey(autofillId)) {
                throw IllegalArgumentException(
                    "SavedStateProvider with the given key is already registered"
                )
            } else {
                obj.providers.put(autofillId, connectionId)
                return@synchronized
            }
        }
    }

    fun getProvider(key: String?): BundleProvider? {
        val obj = owner as SavedStateHolder
        return synchronized(obj.lock) {
            obj.providers.get(key) as BundleProvider?
        }
    }

    /**
     * Each key can be consumed once, because it is removed after reading. The whole restored
     * bundle is dropped once it becomes empty. Calling before restore fails and yields null.
     */
    fun consumeRestoredState(key: String?): Bundle? {
        val holder = owner as SavedStateHolder
        val bundle = if (!holder.isRestored) {
            CoroutineLog.fail("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
            null
        } else {
            val savedState = holder.restoredState
            if (savedState == null) {
                null
            } else {
                val result = if (!savedState.containsKey(key)) {
                    null
                } else {
                    savedState.getBundle(key) ?: run {
                        Keys.missingKey(key)
                        throw NullPointerException()
                    }
                }
                savedState.remove(key)
                if (savedState.isEmpty) {
                    holder.restoredState = null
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
     * Suspends until the USB permission request is answered or the wait ends, and returns true at
     * once if permission is already held. Label 0 starts the request. Label 1 resumes after the
     * wait.
     */
    fun requestPermission(h: UsbDevice, px1: Continuation2): Any? {
        var device = h
        val usbMan     = holder as UsbManager
        val app        = owner as Application
        // Reuse the caller's continuation when it is being resumed, otherwise start a new one
        val qy: PermissionContinuation
        if (px1 is PermissionContinuation && (px1.label and Int.MIN_VALUE) != 0) {
            qy = px1
            qy.label -= Int.MIN_VALUE
        } else {
            qy = PermissionContinuation(this, px1)
        }
        var k = qy.result
        val m = qy.label
        val job: kotlinx.coroutines.Job
        val dix_permissionInitialLoader: ReceiverHolder
        if (m != 0) {
            if (m != 1) {
                CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            dix_permissionInitialLoader = qy.receiver
            job = qy.deferred
            device = qy.device
            try {
                Results.throwOnFailure(k)
            } catch (e: Throwable) {
                // Once the receiver is registered, it is unregistered on every exit, including a
                // failure on resumption.
                app.unregisterReceiver(dix_permissionInitialLoader)
                throw e
            }
        } else {
            Results.throwOnFailure(k)
            if (usbMan.hasPermission(h)) {
                return true
            }
            val ir1  = ResultUtils.newDeferred()
            val sdk  = Build.VERSION.SDK_INT
            val flag = if (sdk >= 31) 33554432 else 0
            val pi   = PendingIntent.getBroadcast(
                app, 0,
                Intent("com.example.patchpilot.USB_PERMISSION")
                    .setPackage(app.packageName),
                flag
            )
            dix_permissionInitialLoader = ReceiverHolder(h, ir1)
            val intent     = IntentFilter("com.example.patchpilot.USB_PERMISSION")
            if (sdk >= 33) {
                app.registerReceiver(dix_permissionInitialLoader, intent, null, null, 4)
            } else {
                // Below API 33 the receiver is registered with the app's not-exported permission.
                // If neither the package-name form nor the op-package form is held, registration
                // throws.
                var str1    = app.applicationContext.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                if (Permissions.check(app, str1) != 0) {
                    var granted = false
                    if (sdk >= 29) {
                        str1 = app.opPackageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                        granted = Permissions.check(app, str1) == 0
                    }
                    if (!granted) {
                        throw RuntimeException(
                            Hashing.concat(
                                "Permission ", str1,
                                " is required by your application to receive broadcasts, please add it to your manifest"
                            )
                        )
                    }
                }
                app.registerReceiver(dix_permissionInitialLoader, intent, str1, null)
            }
            Log.i("UsbConnectionManager", "Asking for USB permission for " + DeviceNames.describe(h))
            try {
                usbMan.requestPermission(h, pi)
                val wg = RequestPermissionWait(this, h, 18)
                // Device, deferred and receiver are stored before waiting, because a resumed call
                // reads them from the continuation instead of from locals.
                qy.device = h
                qy.deferred = ir1
                qy.receiver = dix_permissionInitialLoader
                qy.label = 1
                k = DeviceNames.awaitPolling(ir1, 60000L, 500L, wg, qy)
            } catch (e: Throwable) {
                app.unregisterReceiver(dix_permissionInitialLoader)
                throw e
            }
            if (k === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            job = ir1
        }
        val granted: Boolean
        try {
            granted = k as Boolean
            val booleanValue = granted
            // A deferred that is still pending here means the result came without a broadcast
            // reply, and the log line says so.
            Log.i("UsbConnectionManager", "USB permission for " + DeviceNames.describe(device) + ": " +
                (if (booleanValue) "granted" else "not granted") +
                (if (!job.isActive) "" else " (no answer received)"))
        } catch (e: Throwable) {
            app.unregisterReceiver(dix_permissionInitialLoader)
            throw e
        }
        // The success path must unregister as well, or the receiver would outlive the request.
        app.unregisterReceiver(dix_permissionInitialLoader)
        return granted
    }

    override fun toString(): String {
        if (kind.toInt() != 15) return super.toString()
        return "Bounds{lower=${owner as androidx.core.graphics.Insets} upper=${holder as androidx.core.graphics.Insets}}"
    }

    /**
     * Looks up AutofillManager once and caches it in holder. If the context has none, it reports a
     * failure and returns null.
     */
    fun autofillManager(): AutofillManager? {
        val g = holder as AutofillManager?
        if (g == null) {
            val obj = (owner as Context).getSystemService(AutofillManager::class.java)
            if (obj != null) {
                holder = obj
                return obj
            }
            CoroutineLog.fail("Could not locate AutofillManager from context")

            return null
        } else {
            return g
        }
    }

    fun notifyVisibilityChanged(view: View, focused: Int, view1: Boolean) {
        // Visibility notification is only sent on API 27 and up.
        if (Build.VERSION.SDK_INT >= 27) {
            autofillManager()?.notifyViewVisibilityChanged(view, focused, view1)
        }
    }

    fun openDevice(device: UsbDevice, i: Int, i1: Int): UsbInterfaceHandle? {
        // Interface 0 is always used. A device that fails to open gives null.
        val intf: UsbInterface = device.getInterface(0)
        val openedDevice: UsbDeviceConnection? = (holder as UsbManager).openDevice(device)
        if (openedDevice != null) {
            val usbInterfaceHandle = UsbInterfaceHandle(openedDevice, intf, i, i1)
            return usbInterfaceHandle

        } else {
            CoroutineLog.failWith(device.deviceName, "Failed to open USB device ")
            return null
        }
    }

    /**
     * Refuses once state saving is no longer allowed. Otherwise it creates AutoRecreateState
     * lazily and records RecreationHook's class name.
     */
    fun runOnNextRecreation() {
        val liveData = owner as SavedStateHolder
        if (!liveData.isAllowingSavingState) {
            CoroutineLog.fail("Can not perform this action after onSaveInstanceState")
            return
        }
        val current = holder as AutoRecreateState?
        holder = current ?: AutoRecreateState(this)
        // Checking the no-arg constructor here makes a class without one fail at registration
        // rather than at recreation.
        try {
            RecreationHook::class.java.getDeclaredConstructor()
        } catch (e: java.lang.NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class " + RecreationHook::class.java.simpleName +
                " must have default constructor in order to be automatically recreated", e
            )
        }
        val lst = holder as AutoRecreateState?
        if (lst != null) {
            val str1 = RecreationHook::class.java.name
            lst.classes.add(str1)
        }
    }

    /**
     * Starts a toolbar job only when the host is attached, no active job exists and a current
     * ToolbarUpdate is available. The job is stored so later calls do not start a second one while
     * it runs.
     */
    fun requestToolbar() {
        if (holder as StateUpdateCoroutine? == StateUpdateCoroutine.Uninitialized) {
            Log2.fail("ToolbarRequester is not initialized.")
        }
        val sharedPreferencesHelper = owner as ToolbarHost?
        if (sharedPreferencesHelper != null && sharedPreferencesHelper.isAttached) {
            val z = sharedPreferencesHelper.toolbarJob
            if (z == null || !z.isActive) {
                val f3 = sharedPreferencesHelper
                val toolbarUpdate = UiHelpers.currentValueOf(f3, ToolbarMode.current) as ToolbarUpdate?
                if (toolbarUpdate != null) {
                    val guardedBy5 = f3.coroutineScope()
                    val cancellationHandle = AsyncRunner.launch(
                        guardedBy5, null,
                        ToolbarJob(f3, toolbarUpdate, null, 5), 1
                    )
                    f3.toolbarJob = cancellationHandle
                }
            }
        }
    }
}
