/*
 * Holds two untyped slots, first and second, whose meaning is set by the byte tag that each
 * constructor writes, so one class backs many small roles. These roles include serializer caches,
 * flow operators, an instrument's report, category and bank naming, MIDI port opening, emoji span
 * collection, lazy-layout slot reuse, text editing, accessibility node building and
 * global-position dispatch. Each method casts first and second to the types its role expects, so
 * calling a method on an instance built for another role fails at a cast. Only the two get caches
 * and the flow collector d branch on tag themselves. All state lives in the two slots;
 * clipboardManager, p and dispatch fill them lazily, and apply replaces first with each
 * TextFieldValue it builds.
 */
package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.media.midi.MidiDevice
import android.media.midi.MidiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import java.lang.ref.SoftReference
import java.util.Arrays
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each instance serves one role, chosen by the constructor. Most methods read first and second
 * through unchecked casts, so a method may only be called on an instance built by the constructor
 * that prepares its slots.
 */
class TaggedHolder : ReportDiagnostic, FlowBridge, CategorySource, BankSlotLabels, EmojiProcessCallback, InstantParseResult, SlotReusePolicy, LibraryMarkerInterface {
	/**
	 * Role selector that every constructor sets. get, get(key, list) and d switch on it; the other
	 * methods rely on it only through the slot types it implies.
	 */
	@JvmField
	var tag: Byte = 0

	/**
	 * Primary slot whose type depends on tag: for example a Context for tag 1, a View for tags 0
	 * and 11, a MidiManager or null for tag 3, or the category tree for tag 12.
	 */
	@JvmField
	var first: Any? = null

	/**
	 * Secondary slot, often a cache or a lazily filled value: the ClipboardManager for tag 1
	 * starts null, and for tag 29 it holds the reusable node array between dispatch calls.
	 */
	@JvmField
	var second: Any? = null

	/**
	 * Tags 13, 27 and 29 get fresh paired state, and tag 29 leaves second null until dispatch
	 * stores its array there. Every other tag stores an AccessibilityNodeProviderCompat built on
	 * this holder, which is the path the ComposeAccessibilityDelegate constructor takes with tag
	 * 2.
	 */
	constructor(holderTag: Byte) {
		tag = holderTag
		when (holderTag.toInt()) {
			13 -> {
				first = FlagInternal(true)
				second = FlagInternal(true)
			}
			27 -> {
				first = InternalContainer()
				second = InternalContainer()
			}
			29 -> {
				// The vector starts with room for 16 layout nodes; dispatch sorts it and drains it
				// on each call.
				first = MutableVector(arrayOfNulls<InternalLayoutNode>(16))
			}
			else -> first = AccessibilityNodeProviderCompat(this)
		}
	}

	/**
	 * Stores both slots exactly as given, with no checks. The caller must pass values that match
	 * the casts of the methods used with that tag, such as a message and an input String for
	 * toInstant, or two name lists for nameAt.
	 */
	constructor(first: Any?, second: Any?, holderTag: Byte) {
		tag = holderTag
		this.first = first
		this.second = second
	}

	/**
	 * currentValue later casts second to AnyMutableState, so the value returned by jb1.B has to
	 * satisfy that cast.
	 */
	constructor(node: InternalLayoutNode, value: MeasurePolicyValue) {
		tag = 22.toByte()
		this.first = node
		second = jb1.B(value)
	}

	/**
	 * Tag 9 pairs the factory with a strong ConcurrentHashMap cache, and any other tag gets a
	 * ClassValueReferences cache. get(key) takes its ClassValueReferences path only for tag 7 and
	 * its map path for every other tag.
	 */
	constructor(factory: Function1Bridge, holderTag: Byte) {
		tag = holderTag
		when (holderTag.toInt()) {
			9 -> {
				this.first = factory
				second = ConcurrentHashMap<Any?, Any?>()
			}
			else -> {
				this.first = factory
				second = ClassValueReferences()
			}
		}
	}

	/**
	 * second stays null here; clipboardManager fills it on its first call.
	 */
	constructor(context: Context) {
		tag = 1
		this.first = context
	}

	/**
	 * uh.I receives LazyThreadSafetyMode.NONE together with SupplierLambda selector 20.
	 * inputMethodManager later reads second as an AnyLazy, so the lazy's value is produced on
	 * first access rather than here.
	 */
	constructor(view: View) {
		tag = 0
		this.first = view
		val initializer = SupplierLambda(this, 20.toByte())
		second = uh.I(LazyThreadSafetyMode.NONE, initializer)
	}

	/**
	 * first is null when the "midi" service is missing or is not a MidiManager, and openPort
	 * checks for that. The main-looper Handler in second is the handler that openDevice reports
	 * on.
	 */
	constructor(application: Application) {
		tag = 3
		val systemService = application.getSystemService("midi")
		first = if (systemService is MidiManager) systemService else null
		second = Handler(Looper.getMainLooper())
	}

	/**
	 * newAutofillId reads the session from second and the host view from first.
	 */
	constructor(session: ContentCaptureSession, view: View) {
		tag = 11
		this.second = session
		this.first = view
	}

	/**
	 * Leaves both slots null. p creates first on demand, so an instance built this way can collect
	 * emoji spans.
	 */
	constructor(holderTag: Byte, empty: Boolean) {
		tag = holderTag
	}

	/**
	 * Mirrors the Function1Bridge constructor for the two-argument factory. Tag 10 gets a
	 * ConcurrentHashMap, any other tag gets ClassValueReferences, and get(key, list) takes the
	 * ClassValueReferences path only for tag 8.
	 */
	constructor(factory: Function2Bridge, holderTag: Byte) {
		tag = holderTag
		when (holderTag.toInt()) {
			10 -> {
				this.first = factory
				second = ConcurrentHashMap<Any?, Any?>()
			}
			else -> {
				this.first = factory
				second = ClassValueReferences()
			}
		}
	}

	/**
	 * Serves getCategories, setCategories and categoryTree. first holds the shared tree and second
	 * holds the instrument whose store keeps the per-preset metadata.
	 */
	constructor(instrument: MetadataCategoryInstrument) {
		tag = 12
		this.second = instrument
		first = TaggedCategories.tree
	}

	/**
	 * Serves the slot reuse policy: j counts slots per content type in the map in second, and r
	 * compares content types through the factory in first.
	 */
	constructor(policy: LazyLayoutItemContentFactory) {
		tag = 23
		this.first = policy
		second = MutableObjectIntMap()
	}

	/**
	 * Copies the parallel lists into arrays. offsets must have at least colors.size elements, or
	 * offsets[index] throws IndexOutOfBoundsException partway through the copy.
	 */
	constructor(colors: ArrayList<Int>, offsets: ArrayList<Float>) {
		tag = 19
		val size = colors.size
		first = IntArray(size)
		second = FloatArray(size)
		for (index in 0 until size) {
			(first as IntArray)[index] = colors[index]
			(second as FloatArray)[index] = offsets[index]
		}
	}

	/**
	 * Two stops: startColor at offset 0 and endColor at offset 1.
	 */
	constructor(startColor: Int, endColor: Int) {
		tag = 19
		first = intArrayOf(startColor, endColor)
		second = floatArrayOf(0.0f, 1.0f)
	}

	/**
	 * Three stops at offsets 0, 0.5 and 1, with centerColor exactly at the midpoint.
	 */
	constructor(startColor: Int, centerColor: Int, endColor: Int) {
		tag = 19
		first = intArrayOf(startColor, centerColor, endColor)
		second = floatArrayOf(0.0f, 0.5f, 1.0f)
	}

	/**
	 * Runs the single-byte constructor with tag 2 first, which puts an
	 * AccessibilityNodeProviderCompat wrapping this holder into first. createAccessibilityNodeInfo
	 * then reads the delegate from second.
	 */
	constructor(delegate: ComposeAccessibilityDelegate) : this(2.toByte()) {
		second = delegate
	}

	/**
	 * Returns one cached serializer per class key and calls first's j(key) only on a miss. Tag 7
	 * keeps each entry behind a soft reference, so the entry can be collected and is rebuilt on
	 * the next miss. Other tags keep entries strongly in a concurrent map.
	 */
	fun get(key: CachedKClass): AnySerializer {
		when (tag.toInt()) {
			7 -> {
				val cache = this.second as ClassValueReferences
				val type = key.a
				// The yo cache must return a MutableSoftReference for every type; the cast fails otherwise.
				val holder = cache.get(type) as MutableSoftReference
				// A null here means the entry was either never built or its soft reference has
				// been cleared.
				var entry: Any? = holder.a.get()
				if (entry == null) {
					// The reference is read again while holding the holder's lock, so threads that
					// race on a miss build at most one entry for that holder.
					synchronized(holder) {
						entry = holder.a.get()
						if (entry == null) {
							entry = SerializerCacheEntry((first as Function1Bridge).j(key) as AnySerializer)
							// The new entry is reachable only through this soft reference, so
							// memory pressure may drop it again later.
							holder.a = SoftReference(entry)
						}
					}
				}
				return (entry as SerializerCacheEntry).a
			}
			else -> {
				val cache = this.second as ConcurrentHashMap<Any?, Any?>
				val type = key.a
				var entry = cache[type]
				if (entry == null) {
					// Two threads may both build an entry here, so j(key) can run more than once
					// for one type. putIfAbsent keeps whichever entry was stored first, and the
					// other thread adopts it, so all callers end up with the same entry.
					entry = SerializerCacheEntry((first as Function1Bridge).j(key) as AnySerializer)
					val previous = cache.putIfAbsent(type, entry)
					if (previous != null) entry = previous
				}
				return (entry as SerializerCacheEntry).a
			}
		}
	}

	/**
	 * Two-level cache: an outer ParametrizedCacheEntry per class, then an inner map from the
	 * wrapped argument list to a StoredResult. Tag 8 holds the outer entry softly; other tags hold
	 * it strongly in the concurrent map.
	 */
	fun get(key: CachedKClass, list: ArrayList<*>): Any? {
		when (tag.toInt()) {
			8 -> {
				val cache = this.second as ClassValueReferences
				val type = key.a
				val holder = cache.get(type) as MutableSoftReference
				var entry: Any? = holder.a.get()
				if (entry == null) {
					synchronized(holder) {
						entry = holder.a.get()
						if (entry == null) {
							entry = ParametrizedCacheEntry()
							holder.a = SoftReference(entry)
						}
					}
				}
				val serializers = entry as ParametrizedCacheEntry
				val keys = ArrayList<KTypeWrapper>(CollectionSizes.e0(list, 10))
				// Each argument is wrapped in KTypeWrapper so that the whole list can serve as the
				// inner map key; two calls whose wrapped lists are equal share one result.
				for (item in list) {
					keys.add(KTypeWrapper(item))
				}
				val results = serializers.a
				var result = results[keys]
				if (result == null) {
					// A throwable from g is passed to ResultFailure and cached like a success. Later calls
					// with an equal argument list reuse that result and do not call g again.
					val value: Any? = try {
						(first as Function2Bridge).g(key, list) as AnySerializer
					} catch (t: Throwable) {
						ResultFailure(t)
					}
					val wrapped = StoredResult(value)
					// putIfAbsent returns the earlier value when another thread stored one first.
					// Only a null return means that our own wrapped result is the one kept.
					result = results.putIfAbsent(keys, wrapped)
					if (result == null) result = wrapped
				}
				// The value given to StoredResult may be a ResultFailure rather than a serializer,
				// which is why the method returns Any? instead of AnySerializer.
				return (result as StoredResult).e
			}
			else -> {
				val cache = this.second as ConcurrentHashMap<Any?, Any?>
				val type = key.a
				var entry = cache[type]
				if (entry == null) {
					// On this path the per-type entry is held strongly and is never replaced once
					// stored.
					entry = ParametrizedCacheEntry()
					val previous = cache.putIfAbsent(type, entry)
					if (previous != null) entry = previous
				}
				val serializers = entry as ParametrizedCacheEntry
				val keys = ArrayList<KTypeWrapper>(CollectionSizes.e0(list, 10))
				for (item in list) {
					keys.add(KTypeWrapper(item))
				}
				val results = serializers.a
				var result = results[keys]
				if (result == null) {
					// Failures are cached here the same way as on the tag 8 path, so a throwing g
					// runs at most once per stored argument list.
					val value: Any? = try {
						(first as Function2Bridge).g(key, list) as AnySerializer
					} catch (t: Throwable) {
						ResultFailure(t)
					}
					val wrapped = StoredResult(value)
					result = results.putIfAbsent(keys, wrapped)
					if (result == null) result = wrapped
				}
				return (result as StoredResult).e
			}
		}
	}

	/**
	 * Fetches the manager from the Context in first on the first call and keeps it in second.
	 * Later calls skip the lookup. Nothing synchronizes the first fetch.
	 */
	fun clipboardManager(): ClipboardManager {
		var manager = this.second as ClipboardManager?
		if (manager == null) {
			manager = (first as Context).getSystemService("clipboard") as ClipboardManager
			this.second = manager
		}
		return manager
	}

	/**
	 * Casts second to AnyLazy, so only instances from the View constructor answer this. The first
	 * read produces the value through the SupplierLambda.
	 */
	fun inputMethodManager(): InputMethodManager {
		return (second as AnyLazy).value as InputMethodManager
	}

	/**
	 * Valid only for tag 22; second is the holder that jb1.B produced around the constructor's
	 * value.
	 */
	fun currentValue(): MeasurePolicyValue {
		return (second as AnyMutableState).value as MeasurePolicyValue
	}

	/**
	 * Fixed identifier that the report is filed under; it never changes per instance.
	 */
	override fun reportId(): String {
		return "fractal_axefx3"
	}

	/**
	 * Holds the instrument's mutex for the whole of block, including any suspension inside it. The
	 * finally releases the mutex on return, exception or cancellation.
	 */
	suspend fun withLock(block: suspend () -> Any?): Any? {
		val mutex = (first as AxeFx3Instrument).lock
		// lock() sits outside the try, so cancellation while waiting for the mutex never reaches
		// unlock.
		mutex.lock()
		try {
			return block()
		} finally {
			mutex.unlock(null)
		}
	}

	/**
	 * ContentCaptureSession exists only from API 29, so older levels get null. Otherwise the id is
	 * derived from the host view's autofill id and virtualChildId.
	 */
	fun newAutofillId(virtualChildId: Long): AutofillId? {
		if (Build.VERSION.SDK_INT >= 29) {
			return ContentCaptures.d(second as ContentCaptureSession, (first as View).autofillId, virtualChildId)
		}
		return null
	}

	/**
	 * Status 0 posts the typeface to the callback, and any other status posts that status code as
	 * a failure. Both run on the executor in second, never on the calling thread.
	 */
	fun onTypefaceResult(result: TypefaceResult) {
		val executor = this.second as HandlerExecutor
		val callback = this.first as FontRequestCallbackHolder
		val status = result.b
		if (status == 0) {
			val typeface = result.a
			executor.execute(TypefaceRetrievedRunnable(callback, typeface, 0.toByte()))
			return
		}
		executor.execute(TypefaceFailedRunnable(callback, status))
	}

	/**
	 * Opens the MIDI device asynchronously, then opens the same port index on both the input and
	 * the output side. When the input port is missing, the device is closed. When the output port
	 * is missing, the input port and the device are closed before the throw, so a failed call
	 * leaves nothing open that it opened.
	 */
	suspend fun openPort(port: MidiDeviceHandle?, portIndex: Int): Any? {
		val manager = this.first as MidiManager?
		if (manager == null) {
			OutlinedThrows.i("This phone has no MIDI support.")
			return null
		}
		// A null port and a port with null info are rejected with the same message.
		val info = port?.info
		if (port == null || info == null) {
			throw IllegalStateException(af.M(port?.info) + " is not a port on this phone")
		}
		// openDevice reports through MidiDeviceOpened on the main-thread Handler from the constructor, which
		// resumes this coroutine.
		val device = suspendCancellableCoroutine<MidiDevice> { continuation ->
			manager.openDevice(info, MidiDeviceOpened(continuation, info), second as Handler)
		}
		var index = portIndex
		val inputPortCount = info.inputPortCount
		val outputPortCount = info.outputPortCount
		// The same index is used for input and output, so it must be below both counts. For
		// example, 2 inputs and 1 output with portIndex 1 give a minimum of 1, so the index falls
		// back to 0.
		if (index >= Math.min(inputPortCount, outputPortCount)) {
			Log.w("MidiPorts", af.M(port.info) + " has " + inputPortCount + "/" + outputPortCount + " ports; falling back from " + index + " to 0")
			index = 0
		}
		// In the MIDI API, a device's input port receives data from the app, which is why a
		// missing input port is reported as nothing "to send on".
		val input = device.openInputPort(index)
		if (input == null) {
			device.close()
			throw IllegalStateException(af.M(port.info) + " has no input port " + index + " to send on.")
		}
		val output = device.openOutputPort(index)
		if (output != null) {
			// On success the returned pair carries the open device and both ports, and nothing
			// here closes them afterwards.
			return MidiPortPair(device, index, input, output)
		}
		input.close()
		device.close()
		throw IllegalStateException(af.M(port.info) + " has no output port " + index + " to listen on.")
	}

	/**
	 * indexOf compares the boxed Int by equals, so only Integer elements in the list can match; an
	 * absent value returns null.
	 */
	fun categoryOf(value: Int): CategorySelection? {
		val index = (first as ArrayList<Any?>).indexOf(value)
		if (index < 0) return null
		return CategorySelection(index, null)
	}

	/**
	 * Reads one preset while DumpMessageTimer fills marks, which are then read as MonotonicMark
	 * values. The marks are reduced to the total time, the time to the first mark, and the
	 * shortest, median and longest gap between later marks, together with the chunk count and the
	 * distinct chunk sizes.
	 */
	suspend fun timePresetRead(preset: Int): Any {
		val marks = ArrayList<Any?>()
		val start = (second as MonotonicClock).e()
		val link = (first as AxeFx3Instrument).presetStore
		val read = link.readPreset(preset, DumpMessageTimer(marks, this, 6.toByte())) as PresetBundle
		val total = DurationFunctions.d(MonotonicMark.a(start.e))
		val firstMark = CollectionFunctions.firstOrNull(marks) as MonotonicMark?
		val firstChunk: Long? = if (firstMark != null) DurationFunctions.d(MonotonicMark.b(firstMark.e, start.e)) else null
		// time between consecutive chunks, skipping the first mark
		val gaps = CollectionFunctions.drop(1, marks).zipWithNext { previous, next ->
			DurationFunctions.d(MonotonicMark.b((next as MonotonicMark).e, (previous as MonotonicMark).e))
		}
		// Example: marks at 5, 9, 12 and 20 after start give firstChunk 5. Dropping the first mark
		// leaves 9, 12 and 20, which give the gaps 3 and 8.
		val sortedGaps = CollectionFunctions.sorted(gaps)
		val data = read.data
		// The returned bytes are a separate array from read.data.
		val copy = Arrays.copyOf(data, data.size)
		val chunks = read.parts
		// With fewer than three marks there are no gaps, so shortest, median and longest are all
		// null. For an even count, the median takes the upper middle value: the gaps 3 and 8 give
		// index 1, which is 8.
		val shortest = CollectionFunctions.firstOrNull(sortedGaps) as Long?
		val median = CollectionFunctions.getOrNull(sortedGaps.size / 2, sortedGaps) as Long?
		val longest = CollectionFunctions.lastOrNull(sortedGaps) as Long?
		val chunkCount = chunks.size + 1
		// read.last is appended as the last chunk, which is why the chunk count above is chunks.size
		// + 1.
		val allChunks = CollectionFunctions.plus(chunks, read.last)
		val sizes = ArrayList<Int>(CollectionSizes.e0(allChunks, 10))
		for (chunk in allChunks) {
			sizes.add((chunk as ByteArray).size)
		}
		// Duplicates are removed before sorting, so sizes 256, 256, 256 and 64 become 64 and 256.
		val distinctSizes = CollectionFunctions.sorted(CollectionFunctions.toList(LinkedHashSet(sizes)))
		val original = read.data
		// Equals read.data.size; the copy is made only to read its size.
		val length = Arrays.copyOf(original, original.size).size
		val timing = DumpReadTiming(total, firstChunk, shortest, median, longest, chunkCount, distinctSizes, length)
		return TimedPresetRead(copy, timing)
	}

	/**
	 * Turns the stored category name into its position in TaggedCategories.names. An unknown
	 * handle, a missing name or a name not in that list each pass a null choice to ag.M.
	 */
	override suspend fun getCategories(handle: InstrumentHandle): CategoryAssignment {
		val store = (second as MetadataCategoryInstrument).store
		val metadata = (store.entries as LinkedHashMap<Any?, Any?>).get(handle) as PresetMetadata?
		var choice: CategorySelection? = null
		val category = metadata?.category
		if (category != null) {
			val index = TaggedCategories.names.indexOf(category)
			if (index >= 0) choice = CategorySelection(index, null)
		}
		val list = ag.M(choice)
		@Suppress("UNCHECKED_CAST")
		return CategoryAssignment(list as List<CategorySelection?>)
	}

	/**
	 * One category level: hasSubcategories is false as well.
	 */
	override fun levelCount(): Int {
		return 1
	}

	/**
	 * Returns the spannable that p built, or null when p never added a span.
	 */
	override fun c(): Any? {
		return first as UnprecomputeTextSpannable?
	}

	/**
	 * The operator depends on tag. Tag 4 collects the upstream holder through a
	 * FlowCollectorLambda that carries the function in second. Tag 16 runs a completion action,
	 * and tag 17 hands an upstream failure to a catch action. Every other tag runs the
	 * transform-while collector.
	 */
	override suspend fun d(downstream: FlowCollectorBridge) {
		when (tag.toInt()) {
			4 -> {
				val upstream = this.first as TaggedHolder
				upstream.d(FlowCollectorLambda(downstream, this.second as Function1Bridge, 0.toByte()))
			}
			16 -> {
				val action = this.second as OnCompletionAction
				// On an upstream failure, the action runs with that cause through a
				// ThrowingCollector, then the original exception is rethrown. On success, the
				// action runs with a null cause through a SafeCollector, whose t() is called even
				// if the action throws.
				try {
					(this.first as f51).d(downstream)
				} catch (t: Throwable) {
					invokeSafely(ThrowingCollector(t), { collector, cause -> action.f(collector, cause) }, t)
					throw t
				}
				val collector = SafeCollector(downstream, coroutineContext)
				try {
					action.f(collector, null)
				} finally {
					collector.t()
				}
			}
			// A null result from af.u returns at once, so the catch action runs only when there is
			// a cause.
			17 -> {
				val cause = af.u(this.first as FlowBridge, downstream) as Throwable? ?: return
				(this.second as CatchAction).f(downstream, cause)
			}
			else -> {
				// The abort check below compares the exception's owner with this collector by
				// identity.
				val collector = FlowCollectorLambda(this.second as TransformWhilePredicate, downstream, 1.toByte())
				try {
					(this.first as TransformWhileUpstream).d(collector)
				} catch (abort: AbortFlowException) {
					// Only an abort owned by this collector is swallowed. An abort from a nested
					// transform-while, which has a different owner, keeps propagating.
					if (abort.owner !== collector) {
						throw abort
					}
					ag.x(coroutineContext)
				}
			}
		}
	}

	/**
	 * Only the first selection is used. An empty list is reported through OutlinedThrows.u with a
	 * message, so a category is never cleared.
	 */
	override suspend fun setCategories(handle: InstrumentHandle, list: List<CategorySelection>) {
		val choice = CollectionFunctions.firstOrNull(list) as CategorySelection?
		if (choice != null) {
			val index = choice.index
			val name = CollectionFunctions.getOrNull(index, TaggedCategories.names) as String?
			if (name != null) {
				val store = (second as MetadataCategoryInstrument).store
				// ensureEntry must run before getValue, which expects an entry for handle to
				// already exist; the copy then carries the new category name.
				store.ensureEntry(handle)
				val metadata = store.entries as LinkedHashMap<Any?, Any?>
				metadata[handle] = PresetMetadata.copyDefault(CollectionFunctions.getValue(handle, metadata) as PresetMetadata, null, name, 1)
				return
			}
			// The index has no name in TaggedCategories.names, so nothing is written.
			OutlinedThrows.u(StringTemplates.g(index, "No category ", " on this instrument."))
			return
		}
		OutlinedThrows.u("This instrument always files a preset under a category; there is none to clear.")
		return
	}

	/**
	 * Runs the steps in a fixed order: identity queries, a scan of every preset name, two timed
	 * reads of the first named preset, then JSON encoding. Each steps.run call takes a key, a
	 * fallback value and the query. The failure map in steps.failures is both counted in the
	 * report and returned beside the text.
	 */
	override suspend fun runReport(progress: Function1Bridge?): Any? {
		val instrument = this.first as AxeFx3Instrument
		val steps = ReportSteps()
		progress?.j("Reading device identity...")
		val firmware = steps.run("firmware", "", DeviceQueryContinuation(this, null, 3.toByte())) as String?
		val capabilities = steps.run("capabilities", "", DeviceQueryContinuation(this, null, 1.toByte())) as String?
		val whoIsThere = steps.run("whoIsThere", "", DeviceQueryContinuation(this, null, 7.toByte())) as String?
		val loadedPreset = steps.run("loadedPreset", null, DeviceQueryContinuation(this, null, 5.toByte())) as Int?
		progress?.j("Counting presets...")
		// The scan below runs from 0 to presetCount - 1; presetCount 0 skips it and leaves
		// firstNamed null.
		val presetCount = instrument.presetCount
		// The consecutive-failure counter starts again at zero for the name scan, whatever
		// happened in the identity queries.
		steps.failuresInARow = 0
		var trailingGarbage = 0
		var blankNames = 0
		var namedCount = 0
		var unread = 0
		var firstNamed: Int? = null
		var index = 0
		while (index < presetCount) {
			// Once steps.stopAfter reports a stop, every remaining preset is counted as unread rather than
			// empty.
			if (steps.stopAfter("namesNotRead", presetCount - index)) {
				unread = presetCount - index
				break
			}
			// A null result means the read failed. Such a preset counts neither as named nor as
			// empty here; it is subtracted later through its "name[" key.
			val bytes = steps.run(StringTemplates.g(index, "name[", "]"), null, AxeFx3ReportRead(this, index, null, 1.toByte())) as ByteArray?
			if (bytes != null) {
				val name = AxeFx3PresetNames.nameOf(bytes)
				val terminator = ByteArrayFunctions.indexOf(bytes, 0.toByte())
				// count names with non-zero bytes after their terminator
				if (terminator >= 0 && (terminator + 1 until bytes.size).any { bytes[it] != 0.toByte() }) {
					trailingGarbage++
				}
				// Every name other than the literal <EMPTY> counts as named, blank ones included;
				// blank names are also counted in blankNames.
				if (name != "<EMPTY>") {
					namedCount++
					if (TextFunctions.isBlank(name)) {
						blankNames++
					}
					if (firstNamed == null) {
						firstNamed = index
					}
				}
				val done = index + 1
				// Progress is reported every 64 successful reads. A failed read skips this check,
				// so a multiple of 64 can pass without an update.
				if (done % 64 == 0 && progress != null) {
					progress.j(StringTemplates.i("Counting presets (", done, "/", presetCount, ")..."))
				}
			}
			index++
		}
		progress?.j("Timing preset reads...")
		var reads: List<*>? = null
		if (firstNamed != null) {
			val preset = firstNamed
			val timed = ArrayList<Any?>()
			// Two attempts. A failed attempt is left out, so timed can hold 0, 1 or 2 reads.
			for (attempt in 1..2) {
				val dump = steps.run(StringTemplates.g(attempt, "dumpRead[", "]"), null, AxeFx3ReportRead(this, preset, null, 3.toByte())) as TimedPresetRead?
				if (dump != null) {
					timed.add(dump)
				}
			}
			reads = timed
		}
		// With no named preset, or no reads, timings fall back to an empty list.
		if (reads == null) {
			reads = emptyList<Any?>()
		}
		val platform = ReportConnection.of(instrument.deviceInfo)
		val features = instrument.capabilities
		val hasLoadedPreset = loadedPreset != null
		val remaining = presetCount - namedCount - unread
		val results = steps.failures as LinkedHashMap<Any?, Any?>
		val failedNames = results.keys.count { (it as String).startsWith("name[") }
		// Presets neither named, unread, nor listed under a "name[" key in steps.failures count as empty.
		// For example, 512 presets with 300 named, 0 unread and 2 such keys give 210.
		val emptyCount = remaining - failedNames
		// One timing entry for each successful read, in attempt order.
		val timings = reads.map { (it as TimedPresetRead).timing }
		// True only when both attempts succeeded and returned byte-for-byte equal data.
		val identicalReads = reads.size == 2 && Arrays.equals((reads[0] as TimedPresetRead).bytes, (reads[1] as TimedPresetRead).bytes)
		val report = AxeFx3Report(platform, firmware, capabilities, features, presetCount, whoIsThere, loadedPreset, hasLoadedPreset, namedCount, emptyCount, blankNames, trailingGarbage, timings, identicalReads, results)
		val json = ReportJson.a
		val text = json.encodeToString(AxeFx3Report.Companion.serializer() as AnySerializer, report)
		return ReportOutcome(text, results)
	}

	override fun canMarkFavorite(handle: InstrumentHandle): Boolean {
		return false
	}

	override fun canSelectCategory(handle: InstrumentHandle): Boolean {
		return true
	}

	/**
	 * Walks the linked scatter set starting at slots.e. The next index comes from bits 31 through
	 * 61 of each link word, and Int.MAX_VALUE ends the walk. Each slot's content type comes from
	 * the factory in first, and the counts in second decide whether the slot stays.
	 */
	override fun j(slotIds: SlotIdsSet) {
		val counts = this.second as MutableObjectIntMap
		counts.a()
		val slots = slotIds.f as LinkedScatterSetInternals
		val elements = slots.b
		val links = slots.c
		var index = slots.e
		while (index != Int.MAX_VALUE) {
			// next is read before any remove, so dropping the current slot does not lose the
			// walk's position.
			val next = (links[index] shr 31 and 0x7fffffffL).toInt()
			val slotId = elements[index]
			val type = (first as LazyLayoutItemContentFactory).b(slotId)
			val found = counts.d(type)
			// Example: the first slot of a type stores 1, and the seventh stores 7. The eighth
			// sees 7 and is removed, as is every later slot of that type.
			var count = if (found >= 0) counts.c[found] else 0
			// keep at most 7 reusable slots per content type
			if (count == 7) {
				slotIds.remove(slotId)
			} else {
				count++
				counts.g(count, type)
			}
			index = next
		}
	}

	/**
	 * Same lookup as nameAt, with its "?" fallback.
	 */
	override fun bankName(bank: Int): String {
		return nameAt(bank)
	}

	/**
	 * Always throws, which matches canMarkFavorite returning false for every handle.
	 */
	override suspend fun setFavorites(handle: InstrumentHandle, set: Set<Any?>) {
		throw UnsupportedActionException("mark a favorite")
	}

	override fun hasSubcategories(): Boolean {
		return false
	}

	override fun reportDescription(): String {
		return "Reads the Axe-Fx III's firmware version and model, counts its presets, and times two reads of one preset, and shares that as JSON. Nothing is written to the instrument or loaded on it, and no preset's data or name is included."
	}

	override fun defaultFilter(): CategoryFilter? {
		return null
	}

	/**
	 * Adds a TypefaceEmojiSpan over start until end to a spannable that is created once, from the
	 * first sequence seen. A sequence that is already Spannable is passed in directly; any other
	 * sequence is first wrapped in a SpannableString. Later ranges land on that same object, which
	 * c() returns.
	 */
	override fun p(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean {
		// Bit 4 of metadata.c skips this range but still returns true.
		if ((metadata.c and 4) > 0) return true
		// The spannable is created only once, so ranges from a later, different sequence are still
		// set on the first one.
		if (first as UnprecomputeTextSpannable? == null) {
			first = UnprecomputeTextSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
		}
		// Text typed at either edge does not extend the span.
		val span = TypefaceEmojiSpan(metadata)
		(first as UnprecomputeTextSpannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		return true
	}

	/**
	 * Two slots are interchangeable exactly when first's b returns equal values for them under ==.
	 */
	override fun r(slotId: Any?, reusableSlotId: Any?): Boolean {
		val policy = this.first as LazyLayoutItemContentFactory
		return policy.b(slotId) == policy.b(reusableSlotId)
	}

	/**
	 * Slots 0 to 15 map to letter A and slots 16 to 31 to letter B. The number runs from 1 to 16
	 * within each letter.
	 */
	override fun describe(handle: InstrumentHandle): String {
		val slotIndex = handle.slot
		// Sixteen slots per letter, starting at 'A'. Slot 37 gives letter C and number 6, which
		// TextFunctions.padStartWithZeros receives with width 2.
		val letter = (slotIndex / 16 + 65).toChar()
		val number = slotIndex % 16 + 1
		return nameAt(handle.bank) + " - " + letter + ":" + TextFunctions.padStartWithZeros(number.toString(), 2)
	}

	/**
	 * first holds TaggedCategories.tree from the tag 12 constructor.
	 */
	override fun categoryTree(): CategoryTree {
		return first as CategoryTree
	}

	/**
	 * Never returns: every call throws, with the message from first and the input from second.
	 */
	override fun toInstant(): TimeInstant {
		// The input is cut by SemanticsHelpers.a0 to 64 in the message.
		throw InstantFormatException((first as String) + " when parsing an Instant from \"" + SemanticsHelpers.a0(second as String, 64) + '"')
	}

	/**
	 * Finds the change in second's list whose pointer id matches, and returns its h flag. When no
	 * change matches, the result is false.
	 */
	fun issuesEnterExitEvent(pointerId: Long): Boolean {
		val changes = (second as InternalPointerEvent).f as ArrayList<*>
		val change = changes.find { PointerHelpers.p((it as PointerInputEventData).a, pointerId) } as PointerInputEventData?
		if (change != null) return change.h
		return false
	}

	/**
	 * Applies each edit command in order to the buffer in second, then builds a new TextFieldValue
	 * from the buffer and stores it in first. If a command throws, the message reports the buffer
	 * length, composition and selection, and lists the batch. The failing command is given to the
	 * joinTo transform, and the original exception becomes the cause.
	 */
	fun apply(list: List<*>): TextFieldValue {
		var newSelection: TextRange? = null
		var command: EditCommand? = null
		try {
			for (item in list) {
				command = item as EditCommand
				command.a(second as EditingBuffer)
			}
		} catch (e: Exception) {
			val builder = StringBuilder()
			val length = (second as EditingBuffer).a.c()
			val composition = (second as EditingBuffer).c()
			val buffer = second as EditingBuffer
			val selection = TextRange.h(jb1.f(buffer.b, buffer.c))
			builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + selection + "):")
			builder.append('\n')
			CollectionFunctions.joinTo(list, builder, unnamed.l(command, this), 60)
			throw RuntimeException(builder.toString(), e)
		}
		val buffer = second as EditingBuffer
		val text = AnnotatedString(buffer.a.toString())
		val selection = jb1.f(buffer.b, buffer.c)
		val range = TextRange(selection)
		// newSelection is set only when TextRange.g is false for the previous value's b. Otherwise
		// the selection is rebuilt from TextRange.e and TextRange.f of the buffer's range.
		if (!TextRange.g((first as TextFieldValue).b)) newSelection = range
		val finalSelection = if (newSelection != null) newSelection.a else jb1.f(TextRange.e(selection), TextRange.f(selection))
		val composition = (second as EditingBuffer).c()
		val state = TextFieldValue(text, finalSelection, composition)
		// first always holds the latest state, so the next batch starts from it.
		first = state
		return state
	}

	/**
	 * Builds the platform node for one semantics id, where -1 stands for the host view itself.
	 * When the lifecycle is destroyed or the id is unknown, the result is a blank node if
	 * accessibility is off and null if it is on. A hidden node on API 34 is null when
	 * AccessibilityApi34Helpers.f returns false. Otherwise the node gets class name, text with
	 * spans, state, actions, ranges, collection and scroll info, pane title and traversal links.
	 */
	fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
		val delegate = this.second as ComposeAccessibilityDelegate
		val accessibilityManager = delegate.k
		val view = delegate.h
		var nodeInfo: AccessibilityNodeInfoCompat? = null
		if (view.composeViewContext.d().g().h == Lifecycle.State.DESTROYED) {
			if (!accessibilityManager.isEnabled) {
				nodeInfo = AccessibilityNodeInfoCompat(AccessibilityNodeInfo.obtain())
			}
		} else {
			val found = delegate.k().b(virtualViewId) as SemanticsNodeWithAdjustedBounds?
			if (found != null) {
				val semanticsNode = found.a
				val unmergedConfig = semanticsNode.k()
				val layoutNode = semanticsNode.c
				val isHidden = unmergedConfig.e.g(SemanticsPropertyKeys.o) == true
				// isHidden is read from the unmerged configuration, so hidden flags that merged in
				// from descendants do not count here.
				if (isHidden && (Build.VERSION.SDK_INT >= 34 && !AccessibilityApi34Helpers.f(accessibilityManager))) {
					nodeInfo = null
				} else {
					val info = AccessibilityNodeInfo.obtain()
					val compat = AccessibilityNodeInfoCompat(info)
					nodeInfo = compat
					val sdk = Build.VERSION.SDK_INT
					// From API 34 the hidden flag is set on the platform node directly; older
					// levels set it through compat.f.
					if (sdk >= 34) {
						AccessibilityApi34Helpers.h(info, isHidden)
					} else {
						compat.f(64, isHidden)
					}
					// The root's parent is the host view's real accessibility parent. Other nodes
					// point at their semantics parent, and a parent that is the semantics root is
					// mapped to -1 so that it resolves to the host view.
					if (virtualViewId == -1) {
						val parent = view.parentForAccessibility
						val parentView = if (parent is View) parent else null
						compat.b = -1
						info.setParent(parentView)
					} else {
						val parentId: Int? = semanticsNode.l()?.f
						if (parentId == null) {
							RuntimeThrowHelpers.c("semanticsNode " + virtualViewId + " has null parent")
							OutlinedThrows.d()
							return null
						}
						var parentVirtualId: Int = parentId
						if (parentVirtualId == view.semanticsOwner.a().f) {
							parentVirtualId = -1
						}
						compat.b = parentVirtualId
						info.setParent(view, parentVirtualId)
					}
					compat.c = virtualViewId
					info.setSource(view, virtualViewId)
					info.setBoundsInScreen(delegate.c(found))
					// childOrder records each child's index under its id. setDrawingOrder reads it
					// back when that child's own node is built, so a child requested before its
					// parent finds no entry and logs a warning.
					val childOrder = delegate.N
					val actionIds = delegate.w
					val resources = view.context.resources
					// compat.g is called again by later checks: EditText, TextView, role, SeekBar
					// or ProgressBar, scroll views, and last the explicit class-name property.
					compat.g("android.view.View")
					val config = semanticsNode.d
					val props = config.e
					if (props.c(SemanticsPropertyKeys.G)) {
						compat.g("android.widget.EditText")
					}
					if (props.c(SemanticsPropertyKeys.C)) {
						compat.g("android.widget.TextView")
					}
					val role = props.g(SemanticsPropertyKeys.z) as SemanticsRole?
					if (role != null) {
						val roleValue = role.a
						if (semanticsNode.n() || SemanticsNode.j(4, semanticsNode).isEmpty()) {
							if (roleValue.toInt() == 4) {
								val string = resources.getString(2131427619)
								info.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", string)
							} else if (roleValue.toInt() == 2) {
								val string = resources.getString(2131427618)
								info.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", string)
							} else {
								val className = CommonUtils.roleClassName(roleValue)
								if (roleValue.toInt() != 5 || SemanticsHelpers.I(semanticsNode) || config.g) {
									compat.g(className)
								}
							}
						}
					}
					info.setPackageName(view.context.packageName)
					info.setImportantForAccessibility(MiscUiHelpers.B(semanticsNode))
					val showHidden = if (sdk >= 34) AccessibilityApi34Helpers.f(accessibilityManager) else true
					val children = SemanticsNode.j(4, semanticsNode)
					var childIndex = 0
					// Only children known to delegate.k() are considered, and a child backed by an
					// Android view holder ends the build with null. Hidden children still get an
					// order index even when they are not added, so their siblings' drawing order
					// counts them.
					for (i in 0 until children.size) {
						val child = children[i] as SemanticsNode
						val childId = child.f
						if (delegate.k().a(childId)) {
							if (view.androidViewsHandler.layoutNodeToHolder.get(child.c) != null) {
								UiThrowHelpers.a()
								return null
							}
							if (childId != -1) {
								val childNode = (delegate.k().b(childId) as SemanticsNodeWithAdjustedBounds?)?.a
								val childHidden = if (childNode != null) childNode.k().e.g(SemanticsPropertyKeys.o) == true else false
								if (showHidden || !childHidden) {
									info.addChild(view, childId)
								}
								childOrder.f(childId, childIndex)
								childIndex++
							}
						}
					}
					val focusedId = delegate.o
					val platformInfo = compat.a
					// Exactly one of the two focus actions is added: the one from
					// AccessibilityActionCompat.d for the focused id, and the one from
					// AccessibilityActionCompat.c otherwise.
					if (virtualViewId == focusedId) {
						platformInfo.setAccessibilityFocused(true)
						compat.a(AccessibilityActionCompat.d)
					} else {
						platformInfo.setAccessibilityFocused(false)
						compat.a(AccessibilityActionCompat.c)
					}
					val annotated = SemanticsHelpers.C(semanticsNode)
					val text: SpannableString?
					if (annotated != null) {
						view.fontFamilyResolver
						val density = view.density
						val spanCache = delegate.J
						val plain = annotated.f
						val annotations = annotated.e
						val spannable = SpannableString(plain)
						val spanStyles = annotated.g
						if (spanStyles != null) {
							for (i in 0 until spanStyles.size) {
								val range = spanStyles[i] as AnnotatedStringRange
								val style = range.a as SpanStyle
								val start = range.b
								val end = range.c
								val color = style.a.b()
								val fontSize = style.b
								val fontWeight = style.c
								val fontStyle = style.d
								val geometricTransform = style.j
								val localeList = style.k
								val background = style.l
								val decoration = style.m
								var foreground: TextForegroundStyle = style.a
								val currentColor = foreground.b()
								if (!ColorEquals.a(color, currentColor)) {
									foreground = if (color != 16L) ColorStyle(color) else TextForegroundStyleUnspecified.a
								}
								SpanHelpers.N(spannable, foreground.b(), start, end)
								SpanHelpers.O(spannable, fontSize, density, start, end)
								if (fontWeight != null || fontStyle != null) {
									val typefaceStyle = MiscUiHelpers.y(fontWeight ?: FontWeight.Normal, if (fontStyle != null) fontStyle.a else 0)
									spannable.setSpan(StyleSpan(typefaceStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
								}
								if (decoration != null) {
									val mask = decoration.a
									// Each check tests one bit of the mask, so underline and
									// strikethrough can both apply to the same range.
									if ((mask or 1) == mask) {
										spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
									}
									if ((mask or 2) == mask) {
										spannable.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
									}
								}
								if (geometricTransform != null) {
									spannable.setSpan(ScaleXSpan(geometricTransform.a), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
								}
								SpanHelpers.P(spannable, localeList, start, end)
								if (background != 16L) {
									spannable.setSpan(BackgroundColorSpan(uh.S(background)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
								}
							}
						}
						// Three passes over the annotations follow, one each for TTS, URL and link
						// ranges. Each keeps a range only when RangeIntersection.b accepts it
						// against 0 until the text length.
						val empty: List<*> = emptyList<Any?>()
						val length = plain.length
						val ttsRanges: List<*>
						if (annotations != null) {
							val filtered = ArrayList<Any?>(annotations.size)
							for (i in 0 until annotations.size) {
								val item = annotations[i]
								val range = item as AnnotatedStringRange
								if (range.a is VerbatimTtsAnnotation && RangeIntersection.b(0, length, range.b, range.c)) {
									filtered.add(item)
								}
							}
							ttsRanges = filtered
						} else {
							ttsRanges = empty
						}
						for (i in 0 until ttsRanges.size) {
							val range = ttsRanges[i] as AnnotatedStringRange
							val annotation = range.a
							val start = range.b
							val end = range.c
							// The filter already kept only VerbatimTtsAnnotation ranges, so this
							// branch returns null only if the list changed between filtering and
							// use.
							if (annotation !is VerbatimTtsAnnotation) {
								OutlinedThrows.n()
								return null
							}
							spannable.setSpan(TtsSpan.VerbatimBuilder(annotation.a).build(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
						}
						val urlLength = plain.length
						val urlRanges: List<*>
						if (annotations != null) {
							val filtered = ArrayList<Any?>(annotations.size)
							for (i in 0 until annotations.size) {
								val item = annotations[i]
								val range = item as AnnotatedStringRange
								if (range.a is UrlAnnotation && RangeIntersection.b(0, urlLength, range.b, range.c)) {
									filtered.add(item)
								}
							}
							urlRanges = filtered
						} else {
							urlRanges = empty
						}
						for (i in 0 until urlRanges.size) {
							val range = urlRanges[i] as AnnotatedStringRange
							val url = range.a as UrlAnnotation
							val start = range.b
							val end = range.c
							// URLSpans are reused from weak caches on the delegate. Equal
							// annotations share one span while the key is still reachable, and an
							// entry goes away once its key is collected.
							val cache = spanCache.f as WeakHashMap<Any?, Any?>
							var span = cache.get(url)
							if (span == null) {
								span = URLSpan(url.a)
								cache.put(url, span)
							}
							spannable.setSpan(span as URLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
						}
						val linkLength = plain.length
						var linkRanges: List<*> = empty
						if (annotations != null) {
							val filtered = ArrayList<Any?>(annotations.size)
							linkRanges = filtered
							for (i in 0 until annotations.size) {
								val item = annotations[i]
								val range = item as AnnotatedStringRange
								if (range.a is LinkAnnotation && RangeIntersection.b(0, linkLength, range.b, range.c)) {
									filtered.add(item)
								}
							}
						}
						for (i in 0 until linkRanges.size) {
							val range = linkRanges[i] as AnnotatedStringRange
							val start = range.b
							val annotation = range.a
							val end = range.c
							// Zero-length link ranges get no span.
							if (start != end) {
								val link = annotation as LinkAnnotation
								if (link is LinkUrl) {
									// The key includes the range, so the same URL at two places
									// gets two spans.
									val key = AnnotatedStringRange(start, end, link)
									val cache = spanCache.g as WeakHashMap<Any?, Any?>
									var span = cache.get(key)
									if (span == null) {
										span = URLSpan(link.a)
										cache.put(key, span)
									}
									spannable.setSpan(span as URLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
								} else {
									val cache = spanCache.h as WeakHashMap<Any?, Any?>
									var span = cache.get(range)
									if (span == null) {
										span = LinkClickableSpan(link)
										cache.put(range, span)
									}
									spannable.setSpan(span as ClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
								}
							}
						}
						text = ComposeAccessibilityDelegate.H(spannable) as SpannableString
					} else {
						text = null
					}
					platformInfo.setText(text)
					val errorKey = SemanticsPropertyKeys.O
					if (props.c(errorKey)) {
						info.setContentInvalid(true)
						info.setError(props.g(errorKey) as CharSequence?)
					}
					val stateDescription = SemanticsHelpers.B(semanticsNode, resources)
					// API 30 and later get the state description on the node itself; older levels
					// carry it in extras under the compat key.
					if (Build.VERSION.SDK_INT >= 30) {
						AccessibilityApi30Helpers.h(platformInfo, stateDescription)
					} else {
						platformInfo.extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.STATE_DESCRIPTION_KEY", stateDescription)
					}
					info.setCheckable(SemanticsHelpers.A(semanticsNode))
					val toggleState = props.g(SemanticsPropertyKeys.L) as ToggleableState?
					if (toggleState != null) {
						if (toggleState == ToggleableState.On) {
							platformInfo.setChecked(true)
						} else if (toggleState == ToggleableState.Off) {
							platformInfo.setChecked(false)
						}
					}
					val selected = props.g(SemanticsPropertyKeys.K) as Boolean?
					if (selected != null) {
						// For role 4 the selected flag maps to setSelected; for any other role it
						// goes to checked, overriding the toggle state set just above.
						if (role != null && role.a.toInt() == 4) {
							info.setSelected(selected)
						} else {
							platformInfo.setChecked(selected)
						}
					}
					// The content description is set when the node does not merge descendants, or
					// when it has no children.
					if (!config.g || SemanticsNode.j(4, semanticsNode).isEmpty()) {
						val descriptions = props.g(SemanticsPropertyKeys.a) as List<*>?
						info.setContentDescription(if (descriptions != null) CollectionFunctions.firstOrNull(descriptions) as String? else null)
					}
					val testTag = props.g(SemanticsPropertyKeys.A) as String?
					if (testTag != null) {
						// the nearest ancestor that sets the flag decides whether the tag is exposed
						var current: SemanticsNode? = semanticsNode
						var exposeTag = false
						while (current != null) {
							val currentConfig = current.d
							val key = AccessibilitySetupHelpers.D
							if (currentConfig.e.c(key)) {
								exposeTag = currentConfig.b(key) as Boolean
								break
							}
							current = current.l()
						}
						if (exposeTag) {
							info.setViewIdResourceName(testTag)
						}
					}
					if ((props.g(SemanticsPropertyKeys.h) as Unit?) != null) {
						if (Build.VERSION.SDK_INT >= 28) {
							platformInfo.setHeading(true)
						} else {
							compat.f(2, true)
						}
					}
					if ((props.g(SemanticsPropertyKeys.i) as Unit?) != null) {
						if (Build.VERSION.SDK_INT >= 29) {
							AccessibilityApi29Helpers.c(info)
						} else {
							compat.f(8, true)
						}
					}
					if (virtualViewId != -1) {
						// Only non-root nodes take a drawing order; -1 means the parent's build
						// has not recorded this node.
						val drawingOrder = childOrder.d(semanticsNode.f)
						if (drawingOrder != -1) {
							info.setDrawingOrder(drawingOrder)
						} else {
							Log.w("AccessibilityDelegate", "Drawing order is not available, was AccessibilityNodeInfo requested for a child node before its parent?")
						}
					}
					info.setPassword(props.c(SemanticsPropertyKeys.N))
					info.setEditable(props.g(SemanticsPropertyKeys.Q) == true)
					val maxLength = props.g(SemanticsPropertyKeys.R) as Int?
					info.setMaxTextLength(maxLength ?: -1)
					info.setEnabled(SemanticsHelpers.x(semanticsNode))
					val focusedKey = SemanticsPropertyKeys.l
					info.setFocusable(props.c(focusedKey))
					// A focused node offers ACTION_CLEAR_FOCUS and records its id in delegate.p;
					// an unfocused one offers ACTION_FOCUS.
					if (info.isFocusable) {
						info.setFocused(config.b(focusedKey) as Boolean)
						if (info.isFocused) {
							platformInfo.addAction(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS)
							delegate.p = virtualViewId
						} else {
							platformInfo.addAction(AccessibilityNodeInfo.ACTION_FOCUS)
						}
					}
					platformInfo.setVisibleToUser(!MiscUiHelpers.A(semanticsNode))
					val visibilityNode = if (semanticsNode.n()) semanticsNode.l()!! else semanticsNode
					if (visibilityNode.m().g()) {
						platformInfo.setVisibleToUser(false)
					}
					if ((props.g(SemanticsPropertyKeys.k) as LiveRegionMode?) != null) {
						info.setLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE)
					}
					platformInfo.setClickable(false)
					val onClick = props.g(SemanticsActions.b) as AccessibilityAction?
					if (onClick != null) {
						val isSelected = props.g(SemanticsPropertyKeys.K) == true
						val isToggleRole = (role != null && role.a.toInt() == 4) || (role != null && role.a.toInt() == 3)
						// For roles 3 and 4 the node is clickable only while not selected. For
						// every other role it is clickable whenever an onClick action exists, and
						// the click action is added only if the node is also enabled.
						platformInfo.setClickable(!isToggleRole || (isToggleRole && !isSelected))
						if (SemanticsHelpers.x(semanticsNode) && info.isClickable) {
							compat.a(AccessibilityActionCompat(null, 16, onClick.a, null))
						}
					}
					platformInfo.setLongClickable(false)
					val onLongClick = props.g(SemanticsActions.c) as AccessibilityAction?
					if (onLongClick != null) {
						platformInfo.setLongClickable(true)
						if (SemanticsHelpers.x(semanticsNode)) {
							compat.a(AccessibilityActionCompat(null, 32, onLongClick.a, null))
						}
					}
					val copyText = props.g(SemanticsActions.q) as AccessibilityAction?
					if (copyText != null) {
						compat.a(AccessibilityActionCompat(null, 16384, copyText.a, null))
					}
					if (SemanticsHelpers.x(semanticsNode)) {
						val setText = he1.C(config, SemanticsActions.k) as AccessibilityAction?
						if (setText != null) {
							compat.a(AccessibilityActionCompat(null, 2097152, setText.a, null))
						}
						val imeAction = he1.C(config, SemanticsActions.p) as AccessibilityAction?
						if (imeAction != null) {
							compat.a(AccessibilityActionCompat(imeAction.a, android.R.id.accessibilityActionImeEnter))
						}
						val cutText = he1.C(config, SemanticsActions.r) as AccessibilityAction?
						if (cutText != null) {
							compat.a(AccessibilityActionCompat(cutText.a, 65536))
						}
						val pasteText = he1.C(config, SemanticsActions.s) as AccessibilityAction?
						if (pasteText != null && info.isFocused) {
							// Paste is offered only to a focused node and only when the
							// clipboard's primary clip has a text MIME type.
							val clipDescription = (view.clipboardManager as TaggedHolder).clipboardManager().primaryClipDescription
							if (clipDescription != null && clipDescription.hasMimeType("text/*")) {
								compat.a(AccessibilityActionCompat(pasteText.a, 32768))
							}
						}
					}
					val selectionText = ComposeAccessibilityDelegate.l(semanticsNode)
					if (selectionText != null && selectionText.length != 0) {
						info.setTextSelection(delegate.j(semanticsNode), delegate.i(semanticsNode))
						val setSelection = he1.C(config, SemanticsActions.j) as AccessibilityAction?
						compat.a(AccessibilityActionCompat(setSelection?.a, 131072))
						platformInfo.addAction(AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY)
						platformInfo.addAction(AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY)
						// The later widening ORs more bits into these granularities, so the bits
						// set here are kept.
						platformInfo.setMovementGranularities(11)
						val descriptions = he1.C(config, SemanticsPropertyKeys.a) as List<*>?
						if ((descriptions == null || descriptions.isEmpty()) && props.c(SemanticsActions.a) && (!props.c(SemanticsPropertyKeys.G) || he1.C(config, focusedKey) == true)) {
							// nearest merging ancestor that is a text field
							var ancestor: InternalLayoutNode? = layoutNode.u()
							while (ancestor != null) {
								val ancestorConfig = ancestor.w()
								if (ancestorConfig != null && ancestorConfig.g && ancestorConfig.e.c(SemanticsPropertyKeys.G)) {
									break
								}
								ancestor = ancestor.u()
							}
							var ancestorFocused = false
							if (ancestor != null) {
								val ancestorConfig = ancestor.w()
								if (ancestorConfig != null) {
									ancestorFocused = ancestorConfig.e.g(SemanticsPropertyKeys.l) == true
								}
							}
							// The extra granularities are added when there is no merging
							// text-field ancestor, or when that ancestor is focused.
							if (ancestor == null || ancestorFocused) {
								platformInfo.setMovementGranularities(info.movementGranularities or 0x14)
							}
						}
					}
					// The semantics id key is always offered; the character-location, test-tag and
					// shape keys are added only when their data exists.
					val extraDataKeys = ArrayList<String>()
					extraDataKeys.add("androidx.compose.ui.semantics.id")
					val nodeText = compat.e()
					if (nodeText != null && nodeText.length != 0 && props.c(SemanticsActions.a)) {
						extraDataKeys.add("android.view.accessibility.extra.DATA_TEXT_CHARACTER_LOCATION_KEY")
					}
					if (props.c(SemanticsPropertyKeys.A)) {
						extraDataKeys.add("androidx.compose.ui.semantics.testTag")
					}
					if (props.c(SemanticsPropertyKeys.S)) {
						extraDataKeys.add("androidx.compose.ui.semantics.shapeType")
						extraDataKeys.add("androidx.compose.ui.semantics.shapeRect")
						extraDataKeys.add("androidx.compose.ui.semantics.shapeCorners")
						extraDataKeys.add("androidx.compose.ui.semantics.shapeRegion")
					}
					info.setAvailableExtraData(extraDataKeys)
					val progress = he1.C(config, SemanticsPropertyKeys.c) as ProgressBarRangeInfo?
					if (progress != null) {
						val current = progress.a
						val range = progress.b
						val setProgressKey = SemanticsActions.i
						if (props.c(setProgressKey)) {
							compat.g("android.widget.SeekBar")
						} else {
							compat.g("android.widget.ProgressBar")
						}
						// The shared ProgressBarRangeInfo.c instance, matched by identity, gets no
						// range info.
						if (progress !== ProgressBarRangeInfo.c) {
							info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT, 0.0f, range.a, current))
						}
						if (props.c(setProgressKey) && SemanticsHelpers.x(semanticsNode)) {
							val upper = range.a
							// Scrolling forward is offered while current is below range.a, which
							// counts as 0 when negative.
							if (current < (if (upper < 0.0f) 0.0f else upper)) {
								compat.a(AccessibilityActionCompat.e)
							}
							val lower = range.a
							if (current > (if (!(0.0f > lower)) 0.0f else lower)) {
								compat.a(AccessibilityActionCompat.f)
							}
						}
					}
					if (SemanticsHelpers.x(semanticsNode)) {
						val setProgress = semanticsNode.d.e.g(SemanticsActions.i) as AccessibilityAction?
						if (setProgress != null) {
							compat.a(AccessibilityActionCompat(null, android.R.id.accessibilityActionSetProgress, setProgress.a, null))
						}
					}
					val collectionInfo = semanticsNode.k().e.g(SemanticsPropertyKeys.f) as CollectionInfo?
					if (collectionInfo != null) {
						// Explicit collection info wins. Without it, a node with property e whose
						// children carry the selected key is described as a single row or a single
						// column, depending on ff.h. For example, 3 such children give 1 by 3 when
						// ff.h is true and 3 by 1 otherwise.
						platformInfo.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(collectionInfo.rowCount, collectionInfo.columnCount, false, 0))
					} else {
						val selectableChildren = ArrayList<Any?>()
						if (semanticsNode.k().e.g(SemanticsPropertyKeys.e) != null) {
							val kids = SemanticsNode.j(4, semanticsNode)
							for (i in 0 until kids.size) {
								val kid = kids[i] as SemanticsNode
								if (kid.k().e.c(SemanticsPropertyKeys.K)) {
									selectableChildren.add(kid)
								}
							}
						}
						if (!selectableChildren.isEmpty()) {
							val horizontal = ff.h(selectableChildren)
							platformInfo.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(if (horizontal) 1 else selectableChildren.size, if (horizontal) selectableChildren.size else 1, false, 0))
						}
					}
					ff.N(compat, semanticsNode)
					val horizontalScroll = he1.C(config, SemanticsPropertyKeys.v) as ScrollAxisRange?
					val scrollBy = he1.C(config, SemanticsActions.d) as AccessibilityAction?
					if (horizontalScroll != null && scrollBy != null) {
						// The scroll-view class name is applied only when neither collection
						// property is present.
						if (semanticsNode.k().e.g(SemanticsPropertyKeys.f) == null && semanticsNode.k().e.g(SemanticsPropertyKeys.e) == null) {
							compat.g("android.widget.HorizontalScrollView")
						}
						if ((horizontalScroll.b.a() as Number).toFloat() > 0.0f) {
							platformInfo.setScrollable(true)
						}
						if (SemanticsHelpers.x(semanticsNode)) {
							val rtl = LayoutDirection.Rtl
							// In right-to-left layouts the directional actions swap: the forward
							// check adds h and the backward check adds j.
							if (ComposeAccessibilityDelegate.r(horizontalScroll)) {
								compat.a(AccessibilityActionCompat.e)
								compat.a(if (layoutNode.C == rtl) AccessibilityActionCompat.h else AccessibilityActionCompat.j)
							}
							if (ComposeAccessibilityDelegate.q(horizontalScroll)) {
								compat.a(AccessibilityActionCompat.f)
								compat.a(if (layoutNode.C == rtl) AccessibilityActionCompat.j else AccessibilityActionCompat.h)
							}
						}
					}
					val verticalScroll = he1.C(config, SemanticsPropertyKeys.w) as ScrollAxisRange?
					if (verticalScroll != null && scrollBy != null) {
						if (semanticsNode.k().e.g(SemanticsPropertyKeys.f) == null && semanticsNode.k().e.g(SemanticsPropertyKeys.e) == null) {
							compat.g("android.widget.ScrollView")
						}
						if ((verticalScroll.b.a() as Number).toFloat() > 0.0f) {
							platformInfo.setScrollable(true)
						}
						if (SemanticsHelpers.x(semanticsNode)) {
							if (ComposeAccessibilityDelegate.r(verticalScroll)) {
								compat.a(AccessibilityActionCompat.e)
								compat.a(AccessibilityActionCompat.i)
							}
							if (ComposeAccessibilityDelegate.q(verticalScroll)) {
								compat.a(AccessibilityActionCompat.f)
								compat.a(AccessibilityActionCompat.g)
							}
						}
					}
					val sdkLevel = Build.VERSION.SDK_INT
					if (sdkLevel >= 29) {
						AccessibilitySetupHelpers.f(compat, semanticsNode)
					}
					val paneTitle = he1.C(config, SemanticsPropertyKeys.d) as CharSequence?
					if (sdkLevel >= 28) {
						platformInfo.setPaneTitle(paneTitle)
					} else {
						platformInfo.extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.PANE_TITLE_KEY", paneTitle)
					}
					if (SemanticsHelpers.x(semanticsNode)) {
						val expand = he1.C(config, SemanticsActions.t) as AccessibilityAction?
						if (expand != null) {
							compat.a(AccessibilityActionCompat(expand.a, 262144))
						}
						val collapse = he1.C(config, SemanticsActions.u) as AccessibilityAction?
						if (collapse != null) {
							compat.a(AccessibilityActionCompat(collapse.a, 524288))
						}
						val dismiss = he1.C(config, SemanticsActions.v) as AccessibilityAction?
						if (dismiss != null) {
							compat.a(AccessibilityActionCompat(dismiss.a, 1048576))
						}
						val customActionsKey = SemanticsActions.x
						if (props.c(customActionsKey)) {
							val customActions = config.b(customActionsKey) as List<*>
							val actionCount = customActions.size
							val availableIds = ComposeAccessibilityDelegate.R
							val limit = availableIds.b
							// Fails when the count reaches the number of available ids, so at most
							// that number minus one custom actions fit.
							if (actionCount >= limit) {
								OutlinedThrows.i(StringTemplates.g(limit, "Can't have more than ", " custom actions for one widget"))
								return null
							}
							val idToLabel = MutableIntObjectMap()
							val labelToId = ObjectIntMapFactory.a()
							if (actionIds.e) {
								SparseMapHelpers.q(actionIds)
							}
							if (AccessibilitySetupHelpers.i(actionIds.f, actionIds.h, virtualViewId) >= 0) {
								val previousLabels = SparseMapHelpers.l(actionIds, virtualViewId) as MutableObjectIntMap
								var ids = IntArray(16)
								val source = availableIds.a
								val sourceCount = availableIds.b
								var sourceIndex = 0
								var filled = 0
								while (sourceIndex < sourceCount) {
									val id = source[sourceIndex]
									val needed = filled + 1
									if (ids.size < needed) {
										// The array grows to the larger of the needed size and 1.5
										// times its length; 16 becomes 24.
										ids = Arrays.copyOf(ids, Math.max(needed, ids.size * 3 / 2))
									}
									ids[filled] = id
									sourceIndex++
									filled = needed
								}
								val unassigned = ArrayList<Any?>()
								if (customActions.size > 0) {
									StringTemplates.s(customActions[0])
									throw NullPointerException()
								}
								if (unassigned.size > 0) {
									StringTemplates.s(unassigned[0])
									if (filled > 0) {
										val firstId = ids[0]
										throw NullPointerException()
									}
									OutlinedThrows.p("Index must be between 0 and size")
									return null
								}
							} else if (customActions.size > 0) {
								StringTemplates.s(customActions[0])
								availableIds.c(0)
								throw NullPointerException()
							}
							delegate.v.c(virtualViewId, idToLabel)
							actionIds.c(virtualViewId, labelToId)
						}
					}
					val screenReaderFocusable = SemanticsHelpers.H(semanticsNode, resources)
					if (Build.VERSION.SDK_INT >= 28) {
						platformInfo.setScreenReaderFocusable(screenReaderFocusable)
					} else {
						compat.f(1, screenReaderFocusable)
					}
					// A traversal-before target also triggers delegate.b for this node; a
					// traversal-after target only sets the link.
					val traversalBefore = delegate.F.d(virtualViewId)
					if (traversalBefore != -1) {
						PointerHelpers.C(view.androidViewsHandler, traversalBefore)
						platformInfo.setTraversalBefore(view, traversalBefore)
						delegate.b(virtualViewId, compat, delegate.H, null)
					}
					val traversalAfter = delegate.G.d(virtualViewId)
					if (traversalAfter != -1) {
						PointerHelpers.C(view.androidViewsHandler, traversalAfter)
						platformInfo.setTraversalAfter(view, traversalAfter)
					}
					val className = he1.C(config, AccessibilitySetupHelpers.E) as String?
					if (className != null) {
						compat.g(className)
					}
				}
			} else if (!accessibilityManager.isEnabled) {
				nodeInfo = AccessibilityNodeInfoCompat(AccessibilityNodeInfo.obtain())
			}
		}
		// When delegate.s is set, the nodes built for the ids held in o and p are kept in q and r,
		// including a null result.
		if (delegate.s) {
			if (virtualViewId == delegate.o) delegate.q = nodeInfo
			if (virtualViewId == delegate.p) delegate.r = nodeInfo
		}
		return nodeInfo
	}

	/**
	 * Sorts the pending layout nodes with DepthFirstComparator and copies them into the reusable
	 * array from second. It then visits them from the last sorted position down to the first,
	 * dispatching only nodes whose P flag is still set. second is null during the walk, so a
	 * nested dispatch allocates its own array instead of overwriting this one.
	 */
	fun dispatch() {
		val layoutNodes = this.first as MutableVector
		val comparator = DepthFirstComparator.d
		val content = layoutNodes.e
		val size = layoutNodes.g
		Arrays.sort(content, 0, size, comparator as Comparator<Any?>)
		var count = layoutNodes.g
		var cache = this.second as Array<InternalLayoutNode?>?
		if (cache == null || cache.size < count) {
			// The array has at least 16 slots and is reused across calls while it is large enough.
			cache = arrayOfNulls(Math.max(16, count))
		}
		this.second = null
		for (i in 0 until count) {
			cache[i] = layoutNodes.e[i] as InternalLayoutNode?
		}
		layoutNodes.g()
		count--
		while (-1 < count) {
			val node = cache[count]!!
			// A node whose P flag an earlier dispatchHierarchy in this loop already cleared is
			// skipped.
			if (node.P) dispatchHierarchy(node)
			// Emptying each slot keeps the stored array from holding nodes alive between calls.
			cache[count] = null
			count--
		}
		// The array is stored back only after the walk, ready for the next call.
		this.second = cache
	}

	/**
	 * Looks in second first, then in first at the same index, else returns "?". For example, index
	 * 3 with a second list of size 2 and a first list of size 5 returns the first list's element
	 * 3.
	 */
	fun nameAt(index: Int): String {
		val names = this.second as ArrayList<*>
		val name: Any? = if (index >= 0 && index < names.size) {
			names.get(index)
		} else {
			val fallback = this.first as ArrayList<*>
			if (index >= 0 && index < fallback.size) {
				fallback.get(index)
			} else "?"
		}
		return name as String
	}

	companion object {
		/**
		 * Acts only on nodes whose Q is above 0. An idle node that passes the checks walks its
		 * modifier chain from I.f while the chain's aggregate h has the 256 bit. For each chain
		 * node whose own g has that bit, w is called on every GlobalPositionAwareNode reachable
		 * through delegating nodes. The node's P flag is then cleared, and every child is visited
		 * recursively.
		 */
		@JvmStatic
		fun dispatchHierarchy(layoutNode: InternalLayoutNode) {
			if (layoutNode.Q > 0) {
				val state = layoutNode.J.d
				val idle = LayoutNodeState.Idle
				if (state == idle && !layoutNode.p() && !layoutNode.q() && !layoutNode.R && layoutNode.J()) {
					var node: CopiedModifierNode? = layoutNode.I.f
					// node!! throws when I.f is null for a node that reaches this point.
					if ((node!!.h and 256) != 0) {
						while (node != null) {
							if ((node.g and 256) != 0) {
								var current: CopiedModifierNode? = node
								var stack: MutableVector? = null
								while (current != null) {
									if (current is GlobalPositionAwareNode) {
										current.w(UiNodeHelpers.R(current, 256))
									} else if ((current.g and 256) != 0 && current is DelegatingNodeBase) {
										// A single matching delegate is followed in place. With
										// two or more matches, the current node and every match go
										// on stack, and UiNodeHelpers.L(stack) then supplies the
										// next node.
										var child: CopiedModifierNode? = current.t
										var matches = 0
										while (child != null) {
											if ((child.g and 256) != 0) {
												matches++
												if (matches == 1) {
													current = child
												} else {
													if (stack == null) {
														stack = MutableVector(arrayOfNulls<CopiedModifierNode>(16))
													}
													if (current != null) {
														stack.b(current)
														current = null
													}
													stack.b(child)
												}
											}
											child = child.j
										}
										// One match means current was replaced by that child, so
										// the loop continues with it instead of taking the next
										// node from stack.
										if (matches == 1) {
											continue
										}
									}
									current = UiNodeHelpers.L(stack)
								}
							}
							// Stops once the rest of the chain's aggregate h no longer carries the
							// bit.
							if ((node.h and 256) == 0) break
							node = node.j
						}
					}
				}
				// P is cleared after this node's own work and before its children run, so a later
				// check in dispatch sees it as done.
				layoutNode.P = false
				val children = layoutNode.z()
				val content = children.e
				val size = children.g
				for (i in 0 until size) {
					dispatchHierarchy(content[i] as InternalLayoutNode)
				}
			}
		}
	}
}
