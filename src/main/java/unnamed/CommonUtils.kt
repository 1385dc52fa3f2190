/*
 * Static helpers grouped in the companion of an abstract class whose only instance members are two
 * boolean callbacks. A ScatterMultiMap holds one value or a ScatterValueSet per key: addValue
 * fills it, and removeValue and removeValueEverywhere empty it. heapInsert and heapRemoveMax keep
 * an int max-heap in a GrowableIntList. withTimeoutOrNullMillis starts its block through
 * startUndispatchedOrReturn and turns only its own timeout into null. The pointer helpers report
 * drags and mouse selections to a listener or handler, while calibrateAll groups storage areas
 * with equal figures and hands each group to calibrateGroup, which fits a unit size to the records
 * read.
 */
package unnamed

import android.app.ActivityOptions
import android.app.AppOpsManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.ExtractedText
import android.window.BackEvent
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.time.DurationUnit

/**
 * Subclasses supply the two boolean callbacks. Every helper below lives in the companion and needs
 * no instance.
 */
abstract class CommonUtils {
    /**
     * Nothing in this class calls it, so its effect is left wholly to the subclass.
     */
    abstract fun applyToggle(value: Boolean)

    /**
     * Like applyToggle, this is abstract and is not called anywhere in this class.
     */
    abstract fun applySecondaryToggle(value: Boolean)

    companion object {
        // Removes one value from the entry for key and reports whether anything was removed. A key
        // maps either to a single value or to a ScatterValueSet. A set left empty by the removal
        // drops the whole key, so no key keeps an empty set. A single stored value is compared
        // with equals, not identity. Example: key k holding {a, b}: removing a leaves {b} and
        // returns true, and removing b afterwards empties the set and removes k.
        @JvmStatic
        fun removeValue(map: ScatterMultiMap, key: Any?, value: Any?): Boolean {
            // A missing key, or one mapped to null, returns false and changes nothing.
            val stored: Any = map.get(key) ?: return false
            if (stored is ScatterValueSet) {
                if (stored.remove(value)) {
                    if (stored.isEmpty()) {
                        map.remove(key)
                    }
                    return true
                }
                return false
            }
            if (stored != value) {
                return false
            }
            map.remove(key)
            return true
        }

        // Scans every occupied slot group by group and drops the value from each entry.
        @JvmStatic
        fun removeValueEverywhere(map: ScatterMultiMap, value: Any?) {
            // Each metadata long covers a group of eight slots, one byte per slot (see the shl 3
            // and shr 8 below). The loop stops at group lastIndex, so the last long of metadata is
            // never read. A metadata array of length 1 gives lastIndex -1 and scans nothing.
            val metadata = map.metadata
            val lastIndex: Int = metadata.size - 2
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var word: Long = metadata[group]
                    // A group that fails this test has no slot to visit and is skipped whole,
                    // moving on to the next group.
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        // The shift yields 0 while group is below lastIndex and 1 at lastIndex, so
                        // count is 8 for every earlier group and 7 for the last. Example: with
                        // lastIndex 2, groups 0 and 1 visit 8 slots and group 2 visits 7, after
                        // which the count != 8 check below ends the scan.
                        val count: Int = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            // The current slot's byte sits in the low 8 bits of word. A value
                            // below 128 marks a slot to visit, and word is shifted by 8 after each
                            // slot to bring the next byte down.
                            if ((0xffL and word) < 128L) {
                                // Slot index is group * 8 + slot. Example: group 2, slot 3 gives
                                // index 19.
                                val index: Int = (group shl 3) + slot
                                val key = map.keys[index]
                                val stored = map.values[index]
                                val shouldRemove: Boolean
                                // A set loses the value, and its key goes only once the set is
                                // empty. A single value is removed only when it is the same object
                                // (===). This differs from removeValue, which compares with
                                // equals.
                                if (stored is ScatterValueSet) {
                                    stored.remove(value)
                                    shouldRemove = stored.isEmpty()
                                } else {
                                    shouldRemove = stored === value
                                }
                                if (shouldRemove) {
                                    // word was copied from metadata before this call, so any
                                    // change removeValueAt makes to metadata does not alter which
                                    // slots of this group are still visited.
                                    map.removeValueAt(index)
                                }
                            }
                            word = word shr 8
                        }
                        if (count != 8) {
                            return
                        }
                    }
                    // Every group, whether skipped or fully scanned, advances here until lastIndex
                    // is reached.
                    if (group == lastIndex) {
                        return
                    }
                    group++
                }
            }
        }

        // Finds the first layout node whose semanticsId matches and calls Failures.raise when a
        // non-null holder is mapped to it. No match, or a null holder, returns normally. Each
        // scanned key is cast to UiNode, so a key of another type throws ClassCastException.
        @JvmStatic
        fun checkHolderForId(view: HostComposeView, semanticsId: Int) {
            val entry = view.layoutNodeToHolder.entries.firstOrNull { (it.key as UiNode).semanticsId == semanticsId }
            if (entry != null && entry.value != null) {
                Failures.raise()
            }
        }

        // On API 34 and up, the intent is sent with ActivityOptions prepared by
        // ActivityOptionsSupport, which has a separate branch for API 36 and up. There a
        // CanceledException is only logged. Below 34 the intent is sent with no options, and a
        // CanceledException reaches the caller.
        @JvmStatic
        fun sendPendingIntent(pendingIntent: PendingIntent) {
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    val makeBasic = ActivityOptions.makeBasic()
                    if (Build.VERSION.SDK_INT >= 36) {
                        ActivityOptionsSupport.applyApi36(makeBasic)
                    } else {
                        ActivityOptionsSupport.applyApi34(makeBasic)
                    }
                    pendingIntent.send(makeBasic.toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                }
            } else {
                pendingIntent.send()
            }
        }

        // Runs block at once on the current thread, with receiver as its receiver and coroutine as
        // its completion, then settles coroutine from what block produced. It returns
        // COROUTINE_SUSPENDED if block suspended or the coroutine still waits for children.
        // Otherwise it returns the final value or throws the failure. With alwaysThrow false, a
        // TimeoutCancellation raised for this very coroutine yields block's own outcome;
        // withTimeoutOrNullMillis passes false and catches that exception itself.
        @JvmStatic
        fun startUndispatchedOrReturn(
            coroutine: ScopedCoroutine,
            alwaysThrow: Boolean,
            receiver: ScopedCoroutine,
            block: suspend ScopedCoroutine.() -> Any?,
        ): Any? {
            var result: Any?
            try {
                // The uncaught-interceptor start skips the dispatcher, so block runs on this stack
                // until its first suspension point.
                result = block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: DispatchFailure) {
                // The wrapped cause completes the coroutine and is rethrown in place of the
                // DispatchFailure wrapper.
                val cause = e.originalCause
                coroutine.makeCompleting(CompletedWithError(cause, false))
                throw cause
            } catch (e: Throwable) {
                // Any other exception becomes an error state, so it passes through the same
                // completion path as a normal result.
                result = CompletedWithError(e, false)
            }
            if (result !== COROUTINE_SUSPENDED) {
                // While children are still running, makeCompletingOnce reports
                // COMPLETING_WAITING_CHILDREN. The call then returns COROUTINE_SUSPENDED as if
                // block had suspended.
                val state = coroutine.makeCompletingOnce(result)
                if (state !== CoroutineStates.COMPLETING_WAITING_CHILDREN) {
                    coroutine.afterCompletionUndispatched()
                    if (state is CompletedWithError) {
                        if (!alwaysThrow) {
                            val cause = state.cause
                            // A timeout raised by this very coroutine is returned, not thrown.
                            if (cause is TimeoutCancellation && cause.coroutine === coroutine) {
                                // When block itself threw, its own exception is rethrown.
                                // Otherwise block's plain return value is handed back despite the
                                // timeout.
                                if (result is CompletedWithError) {
                                    throw result.cause
                                }
                                return result
                            }
                        }
                        // Every other failure is rethrown here, including a timeout that belongs
                        // to a different coroutine.
                        throw state.cause
                    }
                    return CoroutineStates.unboxState(state)
                }
            }
            return COROUTINE_SUSPENDED
        }

        // Pops the largest value of a max-heap, together with any duplicates of it.
        @JvmStatic
        fun heapRemoveMax(heap: GrowableIntList): Int {
            // top is read before any size check, so the heap must hold at least one value.
            // initialSize is not used afterwards.
            val initialSize = heap.size
            val top = heap.get(0)
            // Each pass removes one copy of top. The loop ends when the heap is empty or a smaller
            // value has risen to the root. Example: [9, 9, 4] loses both 9s in two passes, leaves
            // [4] and returns 9.
            while (heap.size != 0 && heap.get(0) == top) {
                val last = heap.size
                if (last == 0) {
                    Failures.raiseNoSuchElement("IntList is empty.")
                    return 0
                }
                val content = heap.content
                // The last element moves to the root and the tail slot is dropped. The sift-down
                // below then restores max-heap order from the root.
                heap.set(0, content[last - 1])
                heap.removeAt(heap.size - 1)
                val count = heap.size
                val half = count ushr 1
                var index = 0
                // Only indexes below count / 2 have a child, so the sift stops there. Children of
                // i sit at 2i + 1 (left) and 2i + 2 (right).
                while (index < half) {
                    val current = heap.get(index)
                    val right = (index + 1) * 2
                    val left = right - 1
                    val leftValue = heap.get(left)
                    // The larger child is swapped up only when it exceeds current. When both
                    // children are equal, the left one is taken, and the sift stops at the first
                    // child not larger than current.
                    if (right < count) {
                        val rightValue = heap.get(right)
                        if (rightValue > leftValue) {
                            if (rightValue > current) {
                                heap.set(index, rightValue)
                                heap.set(right, current)
                                index = right
                                continue
                            }
                            break
                        }
                    }
                    if (leftValue <= current) {
                        break
                    }
                    heap.set(index, leftValue)
                    heap.set(left, current)
                    index = left
                }
            }
            return top
        }

        // Converts duration to seconds through TimeSpan and rounds minutes to the nearest whole
        // one by adding 30 before dividing by 60. Examples: 150 s gives (150 + 30) / 60 = 3, so
        // "about 3 minutes left"; 90 s gives 2; 89 s gives "about a minute left"; 44 s gives "less
        // than a minute left"; zero or less gives "almost done".
        @JvmStatic
        fun formatTimeLeft(duration: Long): String {
            val seconds = TimeSpan.toLong(duration, DurationUnit.SECONDS)
            return when {
                seconds >= 90L -> "about ${((seconds + 30L) / 60L)} minutes left"
                seconds >= 45L -> "about a minute left"
                seconds > 0L -> "less than a minute left"
                else -> "almost done"
            }
        }

        // Builds an ExtractedText that always carries the whole text. startOffset is 0,
        // partialStartOffset is -1 and partialEndOffset is the length, which under the
        // ExtractedText contract marks a full-text report rather than a changed range. Selection
        // endpoints are unpacked from the selection long by TextRanges. flags is 1
        // (ExtractedText.FLAG_SINGLE_LINE) only when the text contains no newline.
        @JvmStatic
        fun toExtractedText(value: EditorValue): ExtractedText {
            val extractedText = ExtractedText()
            val text: String = value.annotatedText.text
            extractedText.text = text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            extractedText.partialStartOffset = -1
            val selection: Long = value.selection
            extractedText.selectionStart = TextRanges.rangeMin(selection)
            extractedText.selectionEnd = TextRanges.rangeMax(selection)
            extractedText.flags = if (value.annotatedText.text.contains('\n')) 0 else 1
            return extractedText
        }

        // Maps a role number to an Android widget class name. Numbers with no case, such as 2 and
        // 4, give null.
        @JvmStatic
        fun roleClassName(role: Int): String? {
            return when (role) {
                0 -> "android.widget.Button"
                1 -> "android.widget.CheckBox"
                3 -> "android.widget.RadioButton"
                5 -> "android.widget.ImageView"
                6 -> "android.widget.Spinner"
                7 -> "android.widget.NumberPicker"
                else -> null
            }
        }

        // Copies a platform BackEvent into BackGesture. frameTimeMillis exists only from API 36,
        // so older devices report 0. The constructor takes swipeEdge and progress before the touch
        // coordinates.
        @JvmStatic
        fun toBackGesture(backEvent: BackEvent): BackGesture {
            val touchX = backEvent.touchX
            val touchY = backEvent.touchY
            val progress = backEvent.progress
            val swipeEdge = backEvent.swipeEdge
            val frameTimeMillis =
                if (Build.VERSION.SDK_INT >= 36) backEvent.frameTimeMillis else 0L
            return BackGesture(swipeEdge, progress, touchX, touchY, frameTimeMillis)
        }

        @JvmStatic
        fun pointerIdToString(value: Long): String {
            return "PointerId(value=$value)"
        }

        // Waits until the first pointer of downEvent passes touch slop, then reports the drag to
        // listener. When awaitTouchSlop yields no change, it returns without calling listener.
        // After onStart, a drag that finishes calls onEnd and one that fails calls onCancel.
        // Coroutine cancellation also calls onCancel before rethrowing, so the listener is not
        // left mid-drag.
        @JvmStatic
        suspend fun dragAfterSlop(scope: PointerAwaitScope, listener: DragListener, downEvent: PointerEventData) {
            try {
                val down = downEvent.changes.first()
                val slopChange = DragGestures.awaitTouchSlop(scope, down.id) ?: return
                val position = slopChange.position
                val slop = DragGestures.pointerSlop(scope.viewConfiguration(), down.type)
                if (!(Offsets.distance(Offsets.minus(down.position, position)) < slop)) {
                    return
                }
                listener.onStart(position, DefaultDragKind.INSTANCE)
                // DragStepHandler forwards each move to listener. After a successful drag, the
                // moved changes of the last event are consumed so other pointer handlers do not
                // also act on that final movement.
                if (DragGestures.drag(scope, slopChange.id, DragStepHandler(listener, 1.toByte()))) {
                    val changes = scope.owner.currentEvent.changes
                    for (index in 0 until changes.size) {
                        val change = changes[index]
                        if (ShapeOutline.hasMoved(change)) {
                            change.consume()
                        }
                    }
                    listener.onEnd()
                } else {
                    listener.onCancel()
                }
            } catch (e: CancellationException) {
                listener.onCancel()
                throw e
            }
        }

        // Handles a drag that starts with a repeated click. Two clicks or fewer count as DOUBLE
        // and more as MULTIPLE, and onStart is called at once at the down position. A
        // LongPressWatcher then runs for at most the long-press timeout, and a timeout yields
        // Timeout. Cancel and Up end the gesture right away. Drag first passes the offset the
        // watcher saw to onMove, and both Drag and Timeout go on into the ordinary drag loop.
        @JvmStatic
        suspend fun dragAfterMultiClick(scope: PointerAwaitScope, listener: DragListener, downEvent: PointerEventData, clicks: Int) {
            try {
                val down = downEvent.changes.first()
                val pointerId = down.id
                listener.onStart(down.position, if (clicks > 2) DragKinds.MULTIPLE else DragKinds.DOUBLE)
                // offsetBox lets the watcher hand back the offset it observed. It starts at a
                // fixed initial value and is read only when the outcome is Drag.
                val offsetBox = LongRef()
                offsetBox.element = 9205357640488583168L
                val timeout = scope.viewConfiguration().longPressTimeoutMillis()
                // withTimeoutOrNull gives null when the long-press timeout passes first, which
                // becomes Timeout.
                var outcome = scope.withTimeoutOrNull(timeout, LongPressWatcher(pointerId, offsetBox, null)) as DragOutcome?
                if (outcome == null) {
                    outcome = DragOutcome.Timeout
                }
                if (outcome == DragOutcome.Cancel) {
                    listener.onCancel()
                    return
                }
                if (outcome == DragOutcome.Up) {
                    listener.onEnd()
                    return
                }
                if (outcome == DragOutcome.Drag) {
                    listener.onMove(offsetBox.element)
                }
                if (DragGestures.drag(scope, pointerId, DragStepHandler(listener, 2.toByte()))) {
                    val changes = scope.owner.currentEvent.changes
                    for (index in 0 until changes.size) {
                        val change = changes[index]
                        if (ShapeOutline.hasMoved(change)) {
                            change.consume()
                        }
                    }
                    listener.onEnd()
                    return
                }
                listener.onCancel()
            } catch (e: CancellationException) {
                listener.onCancel()
                throw e
            }
        }

        @JvmStatic
        fun unsupported() {
            throw UnsupportedOperationException()
        }

        // Runs block in a TimeoutCoroutine and returns null if timeMillis passes first. A timeout
        // of zero or less returns null at once without running block. The timeout is scheduled
        // through SharedHelpers.delayOf on the caller's context. Its handle is wrapped in
        // DisposeOnFinish and attached as a completion handler, so finishing the coroutine also
        // reaches that handle.
        @JvmStatic
        suspend fun withTimeoutOrNullMillis(timeMillis: Long, block: suspend ScopedCoroutine.() -> Any?): Any? {
            if (timeMillis <= 0L) {
                return null
            }
            var coroutine: TimeoutCoroutine? = null
            try {
                return suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                    val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
                    // coroutine is recorded before block starts, so the catch below can tell this
                    // call's own timeout from one raised for an enclosing scope.
                    coroutine = timeoutCoroutine
                    val handle = SharedHelpers.delayOf(timeoutCoroutine.parentContinuation.context)
                        .invokeOnTimeout(timeoutCoroutine.timeMillis, timeoutCoroutine, timeoutCoroutine.context)
                    Helpers.attachCompletionHandler(timeoutCoroutine, true, DisposeOnFinish(handle))
                    startUndispatchedOrReturn(timeoutCoroutine, false, timeoutCoroutine, block)
                }
            } catch (e: TimeoutCancellation) {
                // A TimeoutCancellation for another coroutine comes from an outer timeout and is
                // rethrown, so that outer timeout still takes effect.
                if (e.coroutine !== coroutine) {
                    throw e
                }
                return null
            }
        }

        // Converts the duration to milliseconds with SharedHelpers.toDelayMillis. A result of zero
        // or less therefore returns null at once.
        @JvmStatic
        suspend fun withTimeoutOrNullDuration(duration: Long, block: suspend ScopedCoroutine.() -> Any?): Any? {
            return withTimeoutOrNullMillis(SharedHelpers.toDelayMillis(duration), block)
        }

        // Suspends once so other work on the same dispatcher can run, then resumes. ensureActive
        // throws first if the context is already cancelled. When the continuation is not a
        // DispatchedStep, it returns Unit without suspending. When needsDispatch reports false for
        // the dispatcher, a YieldMarker is added to the context passed to dispatchYield. Both
        // dispatching branches return COROUTINE_SUSPENDED.
        @JvmStatic
        suspend fun yieldNow(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
            val context = continuation.context
            Helpers.ensureActive(context)
            val intercepted = continuation.intercepted()
            val dispatched: DispatchedStep? = if (intercepted is DispatchedStep) intercepted else null
            if (dispatched == null) {
                Unit
            } else {
                val dispatcher = dispatched.dispatcher
                if (RuntimeChecks.needsDispatch(dispatcher, context)) {
                    dispatched.state = Unit
                    dispatched.resumeMode = 1
                    dispatcher.dispatchYield(context, dispatched)
                } else {
                    val yieldContext = context.plus(YieldMarker(YieldMarker.KEY))
                    dispatched.state = Unit
                    dispatched.resumeMode = 1
                    dispatcher.dispatchYield(yieldContext, dispatched)
                }
                COROUTINE_SUSPENDED
            }
        }

        // Shows the current snackbar and any still on screen, each as a keyed item in one layout
        // node. The item list lives in a remembered CrossfadeItems and is rebuilt only when
        // current differs from the stored key. Each item composes inside a group keyed by its
        // snackbar. The restart block reruns this function with the same arguments.
        @JvmStatic
        fun fadeInFadeOutWithScale(
            current: SnackbarData,
            modifier: Modifier,
            content: ComposableContent,
            recorder: CompositionRecorder,
            changed: Int,
        ) {
            recorder.startRestartGroup(-977568115)
            var dirty: Int
            // Each parameter adds a changed or unchanged bit to dirty when the caller's bits for
            // it are clear: 4 or 2 for current, 32 or 16 for modifier, and 256 or 128 for content.
            if ((changed and 6) == 0) {
                dirty = (if (recorder.changed(current)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (recorder.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (recorder.changedInstance(content)) 256 else 128)
            }
            // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is
            // clear, meaning every parameter was found unchanged. Only then may shouldExecute skip
            // the body.
            if (recorder.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val label = ShapeOutline.stringResource(2131427500, recorder)
                var remembered = recorder.rememberedValue()
                // The first key is a fresh object that equals no snackbar, so the first
                // composition always builds the item list.
                if (remembered === Composer.Empty) {
                    val created = CrossfadeItems()
                    remembered = created
                    created.currentKey = Any()
                    created.items = ArrayList()
                    recorder.updateRememberedValue(remembered)
                }
                val state = remembered as CrossfadeItems
                val currentKey = state.currentKey
                val items = state.items
                // Items are rebuilt only when the current snackbar changes. Every kept item gets new
                // content that captures the new one.
                if (current != currentKey) {
                    recorder.startReplaceGroup(1154891761)
                    state.currentKey = current
                    // Keeps every snackbar still shown and adds the new one as its own item.
                    val keys = ArrayList<SnackbarData?>(items.size)
                    for (index in 0 until items.size) {
                        keys.add(items[index].key as SnackbarData)
                    }
                    // Keys already shown are kept in their order, and the new snackbar is
                    // appended only if absent.
                    val merged = ArrayList(keys)
                    if (!merged.contains(current)) {
                        merged.add(current)
                    }
                    // items is cleared in place, so state.items still points at the same list that
                    // the loop below refills.
                    items.clear()
                    val present = ArrayList<SnackbarData>(merged.size)
                    for (index in 0 until merged.size) {
                        val item = merged[index]
                        if (item != null) {
                            present.add(item)
                        }
                    }
                    for (index in 0 until present.size) {
                        val key = present[index]
                        items.add(
                            KeyedContent(
                                key,
                                SharedHelpers.composableLambda(-1952400805, CrossfadeItemContent(key, current, state, label), recorder),
                            ),
                        )
                    }
                    recorder.end(false)
                } else {
                    // An empty replace group is still opened and closed, so the recorder sees a
                    // group at this point on both branches.
                    recorder.startReplaceGroup(1443908949)
                    recorder.end(false)
                }
                val policy = BoxPolicies.cached(NodeDefaults.TOP_START, false)
                val keyHash = NodeHelpers.currentKeyHash(recorder)
                val locals = recorder.currentLocals()
                val materialized = Helpers.materializeModifier(recorder, modifier)
                // The node is created on first insertion and reused on later passes. Measure
                // policy, locals and modifier are pushed on every pass, while the key hash is
                // applied only on insertion or when the remembered value differs.
                recorder.startReusableNode()
                if (recorder.inserting) {
                    recorder.createNode(UiNode.CONSTRUCTOR)
                } else {
                    recorder.useNode()
                }
                NodeUpdater.update(NodeDefaults.SET_MEASURE_POLICY, recorder, policy)
                NodeUpdater.update(NodeDefaults.SET_LOCALS, recorder, locals)
                val setKeyHash = NodeDefaults.SET_KEY_HASH
                if (recorder.inserting || recorder.rememberedValue() != keyHash) {
                    KeyHashHelpers.applyKeyHash(keyHash, recorder, keyHash, setKeyHash)
                }
                NodeUpdater.update(NodeDefaults.SET_MODIFIER, recorder, materialized)
                val scope = recorder.currentRecomposeScope()
                if (scope == null) {
                    StateErrors.illegalState("no recompose scope found")
                    return
                }
                // Bit 0 is set on the recompose scope, and the scope is stored in state.scope so
                // code holding state can reach it.
                scope.flags = scope.flags or 1
                state.scope = scope
                recorder.startReplaceGroup(-1888182177)
                for (index in 0 until items.size) {
                    val item = items[index]
                    val key = item.key as SnackbarData
                    val itemContent = item.content
                    // Keying each group by its snackbar keeps every item matched with its earlier
                    // composition when others are added or dropped.
                    recorder.startGroup(1325010085, 0, key, null)
                    itemContent.invoke(
                        SharedHelpers.composableLambda(-1893791890, CrossfadeChildContent(content, key, 4.toByte()), recorder),
                        recorder,
                        6,
                    )
                    recorder.end(false)
                }
                recorder.end(false)
                recorder.end(true)
            } else {
                recorder.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only when this call may need to rerun.
            // CrossfadeRestart keeps the original arguments for that rerun.
            val restart = recorder.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = CrossfadeRestart(current, modifier, content, changed, 12.toByte())
            }
        }

        // Provides color as the content color and the already provided text style merged with
        // style to content, both through the recorder's locals. When every parameter is unchanged
        // and the recorder allows it, content is skipped entirely.
        @JvmStatic
        fun provideContentColorAndStyle(
            color: Long,
            style: TextStyleSpec,
            content: (CompositionRecorder, Int) -> Unit,
            recorder: CompositionRecorder,
            changed: Int,
        ) {
            recorder.startRestartGroup(-684938728)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (recorder.changedLong(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (recorder.changed(style)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (recorder.changedInstance(content)) 256 else 128)
            }
            if (recorder.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val styleLocal = TextStyleLocals.TEXT_STYLE
                val mergedStyle = (recorder.consume(styleLocal) as TextStyleSpec).merge(style)
                val bindings = arrayOf(
                    ContentColorLocals.CONTENT_COLOR.provides(ColorValue(color)),
                    styleLocal.provides(mergedStyle),
                )
                // The content's dirty bits are shifted down into the place provideLocals reads,
                // and 8 is added. Example: dirty 256 (content changed) gives 256 >> 3 = 32, masked
                // 32, so 40.
                SharedHelpers.provideLocals(bindings, content, recorder, ((dirty shr 3) and 0x70) or 8)
            } else {
                recorder.skipToGroupEnd()
            }
            val restart = recorder.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = ProvideStyleRestart(color, style, content, changed)
            }
        }

        // Launches an effect for the snackbar in state.current and shows it through
        // fadeInFadeOutWithScale. The 0x30 bits are forced into dirty, so modifier is never
        // compared for change.
        @JvmStatic
        fun snackbarHost(
            state: NavigationState,
            modifier: Modifier,
            content: ComposableContent,
            recorder: CompositionRecorder,
            changed: Int,
        ) {
            recorder.startRestartGroup(-1077081618)
            val dirty = (if (recorder.changed(state)) 4 else 2) or changed or 0x30
            val appliedModifier: Modifier
            if (recorder.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val current = state.current.value as SnackbarData
                val host = recorder.consume(HostLocals.LOCAL_HOST) as HostHandle
                // The effect is recreated when either the current snackbar or the host changes.
                // Both checks always run, because or does not short-circuit.
                val invalid = recorder.changed(current) or recorder.changedInstance(host)
                // The effect lambda is rebuilt when invalid is true or nothing is remembered yet.
                // A stable snackbar and host therefore reuse the same instance.
                var effect = recorder.rememberedValue()
                if (invalid || effect === Composer.Empty) {
                    effect = DestinationEffect(current, host, null, 2.toByte())
                    recorder.updateRememberedValue(effect)
                }
                Effects.launched(effect as Function2<Any?, Any?, Any?>, recorder, current)
                val shown = state.current.value as SnackbarData
                val empty = Modifier.Companion
                // state.current is read a second time here, so the value shown is the one current
                // at this point of composition.
                fadeInFadeOutWithScale(shown, empty, content, recorder, 432)
                appliedModifier = empty
            } else {
                recorder.skipToGroupEnd()
                appliedModifier = modifier
            }
            val restart = recorder.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = NavigationHostRestart(state, appliedModifier, content, changed, 15.toByte())
            }
        }

        // Adds a value to a max-heap unless it already sits at the top or at the end.
        @JvmStatic
        fun heapInsert(heap: GrowableIntList, value: Int) {
            // Only a duplicate at the root or in the last slot is caught. An equal value elsewhere
            // in the heap is still added.
            if (heap.size != 0 && (heap.get(0) == value || heap.get(heap.size - 1) == value)) {
                return
            }
            // The sift-up moves parents smaller than value down one level until a parent is at
            // least value, then writes value into the hole. The parent of i is ((i + 1) >>> 1) -
            // 1, equal to (i - 1) / 2. Example: [9, 5, 7] plus 8: index 3 has parent 1 holding 5,
            // so 5 moves to 3; index 1 has parent 0 holding 9 ≥ 8, so the heap becomes [9, 8, 7,
            // 5].
            var index = heap.size
            heap.add(value)
            while (index > 0) {
                val parent = ((index + 1) ushr 1) - 1
                val parentValue = heap.get(parent)
                if (value <= parentValue) {
                    break
                }
                heap.set(index, parentValue)
                index = parent
            }
            heap.set(index, value)
        }

        // Adds value under key and turns a single stored value into a ScatterValueSet when a
        // different object arrives. Adding the very same object again (===) leaves the single
        // value as it is. An existing null value is replaced by value alone.
        @JvmStatic
        fun addValue(map: ScatterMultiMap, key: Any?, value: Any?) {
            // findInsertIndex gives the slot of an existing key or, for a new key, a negative
            // number whose inverse is the free slot to fill.
            val index = map.findInsertIndex(key)
            val isNew = index < 0
            val existing: Any? = if (isNew) null else map.values[index]
            var stored: Any? = value
            if (existing != null) {
                if (existing is ScatterValueSet) {
                    existing.add(value)
                    stored = existing
                } else if (existing !== value) {
                    val set = ScatterValueSet()
                    set.add(existing)
                    set.add(value)
                    stored = set
                } else {
                    stored = existing
                }
            }
            if (isNew) {
                val slot = index.inv()
                map.keys[slot] = key
                map.values[slot] = stored
                return
            }
            map.values[index] = stored
        }

        // Takes the first three x, y pairs and returns the triangle's area by the shoelace formula
        // as an absolute value. Fewer than six floats gives 0, and extra floats are ignored.
        // Example: (0, 0), (4, 0), (0, 3) gives 4 * 3 = 12, halved to 6.
        @JvmStatic
        fun triangleArea(points: FloatArray): Float {
            if (points.size < 6) {
                return 0f
            }

            val x1 = points[0]
            val y1 = points[1]
            val x2 = points[2]
            val y2 = points[3]
            val x3 = points[4]
            val y3 = points[5]

            val area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5f
            return if (area < 0f) -area else area
        }

        // Reads events on the Main pass until every change in one event is released, then returns
        // that event. Any change still down drops the event and waits for the next one. An event
        // with no changes counts as fully released.
        @JvmStatic
        suspend fun awaitAllReleased(scope: PointerAwaitScope): PointerEventData {
            var event = scope.awaitPointerEvent(PointerEventPass.Main)
            while (true) {
                val changes = event.changes
                val size = changes.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        return event
                    }
                    if (!ShapeOutline.isReleased(changes[index])) {
                        event = scope.awaitPointerEvent(PointerEventPass.Main)
                        break
                    }
                    index++
                }
            }
        }

        // scope is cast to PointerInputNodeImpl, so another PointerInputScope implementation
        // throws ClassCastException. A single ClickCounter carries the node's view configuration.
        // It is created once per call and handed to MouseSelectionLoop.
        @JvmStatic
        suspend fun detectMouseSelection(scope: PointerInputScope, handler: MouseSelectionHandler, listener: DragListener) {
            val node = scope as PointerInputNodeImpl
            val config = NodeHelpers.requireNode(node).viewConfiguration
            val counter = ClickCounter()
            counter.viewConfiguration = config
            NodeHelpers.awaitPointerScope(scope, MouseSelectionLoop(counter, handler, listener, null))
        }

        // Estimates the storage unit size for areas that report the same figures. It reads each
        // area's records and counts them per distinct key. Each key then adds its record size as
        // many times as it occurs, and the positive sizes are fitted against figures.usedUnits. A
        // failed read in any area stops the whole group with a result counting no records.
        @JvmStatic
        suspend fun calibrateGroup(
            reader: StorageReader,
            names: ArrayList<String>,
            indices: List<Int>,
            figures: AreaFigures,
            entryCounts: ArrayList<Int>,
            slotSize: Int?,
            onProgress: ((String, Int) -> Unit)?,
            onError: ((String, Exception) -> Unit)?,
        ): CalibrationResult {
            // A unit code of 0 returns at once, reading no records.
            if (figures.unitCode == 0) {
                return CalibrationResult(
                    names, indices, figures, entryCounts, figures.entryCount, 1,
                    "counted in bytes, not blocks (unit code 0) - nothing to calibrate",
                )
            }
            val distinctCounts = ArrayList<HashMap<RecordKey, Int>>()
            val sizeByKey = HashMap<RecordKey, Int>()
            for ((name, index) in names.zip(indices)) {
                onProgress?.invoke(name, index)
                val records: List<ByteArray>
                try {
                    records = reader.readRecords(index)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    onError?.invoke(name, e)
                    return CalibrationResult(
                        names, indices, figures, entryCounts, 0, null,
                        "couldn't walk '$name', so the records are incomplete (${e.message})",
                    )
                }
                // Counts how often each distinct record appears in this area.
                val counts = HashMap<RecordKey, Int>()
                for (record in records) {
                    val id: Number? = reader.recordId(record)
                    // A record with an id is keyed by it. Others are keyed by bytes 16 to 19,
                    // their name and the int read at 12, so identical records share one key. A
                    // record without an id that is shorter than 20 bytes makes copyOfRange throw,
                    // and that throw is not caught here.
                    val key: RecordKey = if (id != null) {
                        IdRecordKey(id.toInt())
                    } else {
                        PatternRecordKey(
                            record.copyOfRange(16, 20).toList(),
                            StorageReader.recordName(record),
                            ByteFields.readInt(12, record),
                        )
                    }
                    val previous = counts[key]
                    counts[key] = (previous ?: 0) + 1
                    // sizeByKey keeps the size of the last record seen for each key across all
                    // areas. Since the size is not part of an id key, records sharing an id all
                    // count with that one size.
                    sizeByKey[key] = ByteFields.readInt(12, record)
                }
                // Maps are compared by content. Areas holding the same records in the same numbers
                // therefore add one map, and their records count once. Example: areas A and B each
                // hold two of X and one of Y, so only one map is kept and sizes become [sx, sx,
                // sy].
                if (distinctCounts.none { it == counts }) {
                    distinctCounts.add(counts)
                }
            }
            val sizes = ArrayList<Int>()
            for (counts in distinctCounts) {
                val expanded = ArrayList<Int>()
                for ((key, count) in counts) {
                    val repeated = List(count) { sizeByKey.getValue(key) }
                    expanded.addAll(repeated)
                }
                sizes.addAll(expanded)
            }
            val used = figures.usedUnits
            // Only positive sizes take part in the fit. sizes still includes the others for the
            // slack and byte totals below.
            val positive = sizes.filter { it > 0 }
            val count = positive.size
            val fit: FitResult
            if (count == 0) {
                fit = FitResult(null, null, null, "no item records to measure against")
            } else if (used <= 0) {
                fit = FitResult(null, null, null, "the area reports used=$used, which nothing can be fitted to")
            } else if (used < count) {
                fit = FitResult(
                    null, null, null,
                    "$count records against a reported used of $used - fewer units than items, so these records are not (only) what this area is accounting for",
                )
            } else {
                val usedValue = used.toDouble()
                val countValue = count.toDouble()
                // At least 1.5 units per item are needed. Example: 300 used over 250 items is 1.20
                // per item and is rejected, while 400 over 250 passes, since 1.5 * 250 = 375.
                if (usedValue < 1.5 * countValue) {
                    fit = FitResult(
                        null, null, null,
                        "$used units over $count items is ${String.format(Locale.ROOT, "%.2f", usedValue / countValue)} per item - at barely one unit each, every candidate at or above the largest item explains the figures equally well, so these records cannot separate a block size from a per-item slot count",
                    )
                } else {
                    // The tolerance is 1% of used, but at least 2. Example: used 1000 gives 10,
                    // and used 150 gives 2.
                    val tolerance = Math.max(2, (usedValue * 0.01).toInt())
                    var largest = positive.max()
                    // Smallest unit size whose total does not exceed the reported figure.
                    var high = largest
                    var low = 1
                    // Binary search over [1, largest]. It relies on totalUnits never rising as the
                    // unit size grows, and it ends with low as the smallest size whose total does
                    // not exceed used.
                    while (low < high) {
                        val mid = (high - low) / 2 + low
                        if (ShapeOutline.totalUnits(mid, positive) <= used) {
                            high = mid
                        } else {
                            low = mid + 1
                        }
                    }
                    // The smallest fitting size must come within tolerance of used. Otherwise
                    // nothing fits, and the closest total is reported instead.
                    if (ShapeOutline.totalUnits(low, positive) >= used - tolerance) {
                        // Largest unit size still within the tolerance.
                        var top = low
                        while (top < largest) {
                            // mid rounds up, so top always moves when it is assigned and the loop
                            // cannot stall once top and largest are one apart.
                            val mid = (largest - top + 1) / 2 + top
                            if (used - ShapeOutline.totalUnits(mid, positive) <= tolerance) {
                                top = mid
                            } else {
                                largest = mid - 1
                            }
                        }
                        // Prefers the largest power-of-two multiple inside the fitting range.
                        var shift = 31 - Integer.numberOfLeadingZeros(top)
                        // shift starts at the highest power of two not above top, and low is
                        // rounded up to each multiple in turn until it fits under top. Example:
                        // low 600, top 700: 1024 and 768 exceed 700, so 640 is chosen. With low
                        // 500 and top 520, 512 is chosen. When top is 1, the result is low.
                        var chosen = low
                        while (true) {
                            if (shift <= 0) {
                                chosen = low
                                break
                            }
                            val step = 1 shl shift
                            chosen = (low + step - 1) / step * step
                            if (chosen <= top) {
                                break
                            }
                            shift--
                        }
                        val unaccounted = (used - ShapeOutline.totalUnits(chosen, positive)).toInt()
                        fit = FitResult(
                            chosen, unaccounted, Pair(low, top),
                            "$count records, $used units used, $unaccounted unaccounted for; any unit from $low to $top bytes fits as well",
                        )
                    } else {
                        val closest = ShapeOutline.totalUnits(low, positive)
                        fit = FitResult(
                            null, null, null,
                            "no unit size reproduces a used of $used from these $count records (the closest total is $closest)",
                        )
                    }
                }
            }
            // Counts the slotSize slots the records need, each record rounded up to whole slots,
            // and subtracts them from used. Example: slotSize 512 and sizes 100 and 600 need 1 + 2
            // = 3 slots, so used 10 leaves 7. A missing or non-positive slotSize, or no sizes,
            // gives null.
            val slackUnits: Int? = if (sizes.isNotEmpty() && slotSize != null && slotSize > 0) {
                val usedLong = figures.usedUnits.toLong()
                val perSlot = slotSize
                var slots = 0L
                for (size in sizes) {
                    slots += ((size + perSlot - 1) / perSlot).toLong()
                }
                (usedLong - slots).toInt()
            } else {
                null
            }
            // The sum is kept in a Long, so many large records do not overflow an Int.
            var totalBytes = 0L
            for (size in sizes) {
                totalBytes += size.toLong()
            }
            return CalibrationResult(
                names, indices, figures, entryCounts, sizes.size, totalBytes,
                fit.blockSize, fit.unaccounted, fit.range, fit.message, slackUnits,
            )
        }

        // Reads the table, fetches figures for every area, groups the areas whose four figures
        // match, and calibrates each group once, in first-seen order. An area whose figures cannot
        // be read is logged, passed to onError and left out of every group. Cancellation is
        // rethrown.
        @JvmStatic
        suspend fun calibrateAll(
            reader: StorageReader,
            onProgress: ((String, Int) -> Unit)?,
            onError: ((String, Exception) -> Unit)?,
        ): List<CalibrationResult> {
            val table = reader.readTable()
            val entries = reader.parseEntries(table)
            val names = entries.map { it.name }
            val slotSizes = entries.map { it.slotSize }
            val figuresByIndex = LinkedHashMap<Int, AreaFigures>()
            for (index in names.indices) {
                try {
                    figuresByIndex[index] = reader.runForArea(index, AreaFiguresTask(reader, index, null, 0.toByte()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w("NordStorageCalibration", "Couldn't read storage figures for '${names[index]}'", e)
                    if (onError != null) {
                        onError.invoke(names[index], e)
                    }
                }
            }
            // Areas reporting identical figures are calibrated together.
            val groups = LinkedHashMap<List<Int>, MutableList<Int>>()
            for ((index, figures) in figuresByIndex) {
                // A List key compares by content, so areas with equal figures land in the same
                // group.
                val key = listOf(figures.totalUnits, figures.usedUnits, figures.freeUnits, figures.unitCode)
                groups.getOrPut(key) { ArrayList() }.add(index)
            }
            return groups.values.map { group ->
                val groupNames = ArrayList<String>(group.size)
                for (index in group) {
                    groupNames.add(names[index])
                }
                // The first area's figures stand for the whole group, since grouping made those
                // four fields equal. entryCount can still differ per area and is collected
                // separately.
                val figures = figuresByIndex.getValue(group.first())
                val entryCounts = ArrayList<Int>(group.size)
                for (index in group) {
                    entryCounts.add(figuresByIndex.getValue(index).entryCount)
                }
                // The group uses the first non-null slot size among its areas. getOrNull gives
                // null for an index past the end of slotSizes.
                val slotSize = group.firstNotNullOfOrNull { slotSizes.getOrNull(it) }
                calibrateGroup(reader, groupNames, group, figures, entryCounts, slotSize, onProgress, onError)
            }
        }

        // checkPermissionAndAppOp returns one of these three values.
        const val PERMISSION_DENIED: Int = -1
        const val PERMISSION_DENIED_APP_OP: Int = -2
        const val PERMISSION_GRANTED: Int = 0

        // Checks a permission for this process first, then the app op tied to it. A denied
        // permission gives PERMISSION_DENIED, and a permission with no app op counts as granted.
        // Otherwise the op mode is checked for the package, and any mode other than MODE_ALLOWED
        // gives PERMISSION_DENIED_APP_OP.
        @JvmStatic
        fun checkPermissionAndAppOp(
            application: Application,
            str: String,
        ): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName = application.packageName
            // -1 is PackageManager.PERMISSION_DENIED, the value checkPermission returns for a
            // denied permission.
            if (application.checkPermission(str, myPid, myUid) == -1) {
                return PERMISSION_DENIED
            }

            val permissionToOp = AppOpsManager.permissionToOp(str) // null check
            if (permissionToOp == null) {
                return PERMISSION_GRANTED
            }

            // Without a package name, the first package of this uid is used. A uid with no
            // packages is denied.
            if (packageName == null) {
                val packagesForUid = application.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return PERMISSION_DENIED
                }

                packageName = packagesForUid[0]
            }

            val mode = if (Process.myUid() == myUid && Objects.equals(application.packageName, packageName)) {
                val appOpsManager = application.getSystemService(AppOpsManager::class.java)
                // On API 29 and up, the op is checked for the calling uid. If that is allowed, it
                // is checked again for this uid with the app's attribution tag. A missing
                // AppOpsManager counts as MODE_IGNORED.
                if (Build.VERSION.SDK_INT >= 29) {
                    val checkOp = if (appOpsManager == null) {
                        AppOpsManager.MODE_IGNORED
                    } else {
                        appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName)
                    }
                    if (checkOp == AppOpsManager.MODE_ALLOWED) {
                        val attributionTag = AttributionSupport.attributionTag(application)
                        appOpsManager?.checkOpNoThrow(permissionToOp, myUid, attributionTag) ?: AppOpsManager.MODE_IGNORED
                    } else {
                        checkOp
                    }
                } else {
                    // Below API 29, noteProxyOpNoThrow both checks the op and records the access.
                    // The !! throws NullPointerException if the AppOpsManager service is missing.
                    appOpsManager!!.noteProxyOpNoThrow(permissionToOp, packageName)
                }
            } else {
                application.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(permissionToOp, packageName)
            }
            return if (mode != AppOpsManager.MODE_ALLOWED) PERMISSION_DENIED_APP_OP else PERMISSION_GRANTED
        }

        // Returns an empty map for addValue, removeValue and removeValueEverywhere to fill and
        // drain.
        @JvmStatic
        fun newMultiMap(): ScatterMultiMap {
            val defaultArray = ScatterMapDefaults.EMPTY_GROUP
            return ScatterMultiMap()
        }

        // Builds a StaticLayout over source from 0 to end. It uses no extra line spacing (add 0,
        // multiplier 1) and no indents. Newer builder options are applied only on the API levels
        // that have them: fallback spacing from 28, the line-break style and word style from 33,
        // and the API 35 options from 35.
        @JvmStatic
        fun buildStaticLayout(
            source: CharSequence,
            paint: TextPaint,
            width: Int,
            end: Int,
            textDir: TextDirectionHeuristic,
            alignment: Layout.Alignment,
            maxLines: Int,
            ellipsize: TextUtils.TruncateAt?,
            ellipsizedWidth: Int,
            justificationMode: Int,
            includePad: Boolean,
            breakStrategy: Int,
            lineBreakStyle: Int,
            lineBreakWordStyle: Int,
            hyphenationFrequency: Int,
        ): StaticLayout {
            if (end < 0) {
                ArgumentChecks.invalidArgument("invalid start value")
            }
            val length = source.length
            if (end < 0 || end > length) {
                ArgumentChecks.invalidArgument("invalid end value")
            }
            if (maxLines < 0) {
                ArgumentChecks.invalidArgument("invalid maxLines value")
            }
            if (width < 0) {
                ArgumentChecks.invalidArgument("invalid width value")
            }
            if (ellipsizedWidth < 0) {
                ArgumentChecks.invalidArgument("invalid ellipsizedWidth value")
            }
            val builder = StaticLayout.Builder.obtain(source, 0, end, paint, width)
                .setTextDirection(textDir)
                .setAlignment(alignment)
                .setMaxLines(maxLines)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(ellipsizedWidth)
                .setLineSpacing(0.0f, 1.0f)
                .setIncludePad(includePad)
                .setBreakStrategy(breakStrategy)
                .setHyphenationFrequency(hyphenationFrequency)
                .setIndents(null, null)
                .setJustificationMode(justificationMode)
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 28) {
                LayoutApi28.applyFallbackSpacing(builder)
            }
            if (sdkInt >= 33) {
                LayoutApi33.applyLineBreakConfig(builder, lineBreakStyle, lineBreakWordStyle)
            }
            if (sdkInt >= 35) {
                LayoutApi35.applyApi35Options(builder)
            }
            return builder.build()
        }

        // Builds a LoaderSetup for context and registers three components in order. The first is a
        // ListBackedComponent wrapping the registry list itself, then a StandardComponent, then a
        // FallbackComponent. requireNonNull throws NullPointerException for a null context.
        @JvmStatic
        fun createLoader(context: Context): LoaderSetup {
            val setup = LoaderSetup(Objects.requireNonNull(context))
            val options = setup.options
            val components = options.components
            components.add(ListBackedComponent(components))
            val registry = options.components
            registry.add(StandardComponent())
            registry.add(FallbackComponent())
            return setup
        }

        // Packs two floats into one long, first value in the high bits.
        @JvmStatic
        fun drawOutline(scope: DrawContext, outline: ShapeOutline, color: Long) {
            // A rectangle is drawn from its top-left and size. Each is packed as two float bit
            // patterns in one long, with x or width in the high 32 bits and y or height in the low
            // 32.
            if (outline is RectangleOutline) {
                val rect = outline.rect
                val left = rect.left
                val top = rect.top
                val topLeft = (java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
                val width = rect.right - rect.left
                val height = rect.bottom - rect.top
                scope.drawRect(
                    color,
                    topLeft,
                    (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                        (0xffffffffL and java.lang.Float.floatToRawIntBits(height).toLong()),
                    3,
                )
                return
            }
            val isRounded = outline is RoundedOutline
            val fill = FillStyle.INSTANCE
            // A rounded outline with a cached path is filled with that path. Otherwise
            // drawRoundRect uses the high half of bottomLeftRadius as both the x and y radius for
            // every corner.
            if (isRounded) {
                val rounded = outline as RoundedOutline
                val path = rounded.cachedPath
                if (path != null) {
                    scope.drawPath(path, color, 1.0f, fill)
                    return
                }
                val bounds = rounded.roundRect
                val top = bounds.top
                val left = bounds.left
                val radius = java.lang.Float.intBitsToFloat((bounds.bottomLeftRadius shr 32).toInt())
                val topLeft = (java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
                val width = bounds.right - left
                val height = bounds.bottom - top
                val widthBits = java.lang.Float.floatToRawIntBits(width).toLong()
                val size = (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL) or (widthBits shl 32)
                val radiusBits = java.lang.Float.floatToRawIntBits(radius).toLong()
                scope.drawRoundRect(
                    color,
                    topLeft,
                    size,
                    (0xffffffffL and java.lang.Float.floatToRawIntBits(radius).toLong()) or (radiusBits shl 32),
                    fill,
                )
                return
            }
            // A GenericOutline fills its own path. Any other outline type reaches
            // StateErrors.noBranchMatched.
            if (outline is GenericOutline) {
                scope.drawPath(outline.path, color, 1.0f, fill)
                return
            }
            StateErrors.noBranchMatched()
        }

        @JvmStatic
        fun valuesEqual(first: Long, second: Long): Boolean {
            return first == second
        }

        // Takes the layout's cursor rect at offset, mapped into the transformed text, or Rect.Zero
        // without a layout. It narrows the rect to a bar whose thickness is 2 passed through
        // density.roundToPx. In RTL the bar is mirrored within width. Example: width 100, left 10
        // and thickness 3 give 87 to 90 in RTL and 10 to 13 otherwise.
        @JvmStatic
        fun cursorRectFor(
            density: DensityScope,
            offset: Int,
            transformed: TransformedValue,
            layout: TextLayoutData?,
            rtl: Boolean,
            width: Int,
        ): Rect {
            val rect = if (layout != null) {
                layout.cursorRect(transformed.offsetMapping.toTransformed(offset))
            } else {
                Rect.Zero
            }
            val thickness = density.roundToPx(2.0f)
            val left = rect.left
            return Rect.copyHorizontal(
                rect,
                if (rtl) width - left - thickness else left,
                if (rtl) width - left else thickness + left,
                0.0f,
                10,
            )
        }

        // Returns the handle's anchor packed as x in the high and y in the low 32 bits. x is the
        // offset's horizontal position in its paragraph, and y is the bottom of its line. Both are
        // clamped to the layout size, which keeps width in the high and height in the low half. An
        // offset on a line at or past lineCount returns a fixed value instead.
        @JvmStatic
        fun selectionHandlePosition(
            layout: TextLayoutData,
            offset: Int,
            isStart: Boolean,
            areHandlesCrossed: Boolean,
        ): Long {
            val paragraphs = layout.multiParagraph
            val size = layout.size
            val line = paragraphs.lineForOffset(offset)
            if (line >= paragraphs.lineCount) {
                return 9205357640488583168L
            }
            // A start handle that is not crossed, or an end handle that is, reads the run direction
            // at offset itself. The other cases read it at offset - 1, floored at 0.
            val usePrimary: Boolean =
                layout.bidiRunDirectionAt(
                    if (isStart && !areHandlesCrossed || (!isStart && areHandlesCrossed)) offset else Math.max(offset - 1, 0),
                ) == layout.paragraphDirectionAt(offset)
            paragraphs.checkOffset(offset)
            val textLength: Int = (paragraphs.intrinsics.annotated as StyledText).text.length
            val infos = paragraphs.paragraphInfos
            // An offset equal to the text length has no paragraph starting there, so it belongs to
            // the last one. Every other offset is looked up by ParagraphLookup.
            val info = infos[if (offset == textLength) infos.size - 1 else ParagraphLookup.indexFor(offset, infos)] as ParagraphEntry
            val paragraph = info.paragraph
            val localOffset = info.toLocalOffset(offset)
            val lineLayout = paragraph.layout
            val x = FloatRanges.clamp(
                if (usePrimary) {
                    lineLayout.primaryHorizontal(localOffset, false)
                } else {
                    lineLayout.secondaryHorizontal(localOffset, false)
                }, 0.0f, (size shr 32).toInt().toFloat())
            val y = FloatRanges.clamp(paragraphs.lineBottom(line), 0.0f, (size and 0xffffffffL).toInt().toFloat())
            return ((java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL))
        }

        // Calls the node's GET_TEXT_LAYOUT action with an empty list and returns the first layout
        // it added, but only when the action returns true. A missing action, or a false result,
        // gives null. The action must add a layout whenever it returns true, because results[0] is
        // read.
        @JvmStatic
        fun textLayoutOf(node: SemanticsNodeData): TextLayoutData? {
            val results = ArrayList<TextLayoutData>()
            val key = SemanticsActions.GET_TEXT_LAYOUT
            val found = node.config.getOrNull(key)
            val entry = found as ActionEntry?
            if (entry != null) {
                val action = entry.action as ((MutableList<TextLayoutData>) -> Boolean)?
                if (action != null && action.invoke(results)) {
                    return results[0]
                }
            }
            return null
        }

        // An owner that offers a default factory supplies its own creation extras. Any other owner
        // gets CreationExtras.Empty.
        @JvmStatic
        fun defaultExtrasOf(owner: ViewModelStoreOwner): CreationExtras {
            if (owner is HasDefaultViewModelProviderFactory) {
                return owner.defaultViewModelCreationExtras
            }
            return CreationExtras.Empty
        }

        // Takes the 5 bits of hash starting at shift, giving a value from 0 to 31. Example: hash
        // 0b1101100000 with shift 5 gives 0b11011 = 27.
        @JvmStatic
        fun hashSegment(hash: Int, shift: Int): Int {
            return (hash shr shift) and 0x1f
        }

        // True for NaN and for any magnitude below 0.5. So 0.49 and -0.49 pass, while 0.5 and both
        // infinities do not.
        @JvmStatic
        fun isNearZeroOrNaN(value: Float): Boolean {
            return java.lang.Float.isNaN(value) || Math.abs(value) < 0.5f
        }

        // Interpolates color, both halves of the packed offset and the blur radius with the same
        // fraction. The offset is unpacked into x from the high and y from the low 32 bits, then
        // packed back the same way.
        @JvmStatic
        fun lerpShadow(start: ShadowData, stop: ShadowData, fraction: Float): ShadowData {
            val color = ColorMath.lerp(start.color, stop.color, fraction)
            val startOffset = start.offset
            val stopOffset = stop.offset
            val x = Helpers.lerp(
                java.lang.Float.intBitsToFloat((startOffset shr 32).toInt()),
                java.lang.Float.intBitsToFloat((stopOffset shr 32).toInt()),
                fraction,
            )
            val y = Helpers.lerp(
                java.lang.Float.intBitsToFloat((startOffset and 0xffffffffL).toInt()),
                java.lang.Float.intBitsToFloat((stopOffset and 0xffffffffL).toInt()),
                fraction,
            )
            val offset = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
            val blurRadius = Helpers.lerp(start.blurRadius, stop.blurRadius, fraction)
            return ShadowData(color, offset, blurRadius)
        }

        // With shift held, the press extends the selection and any drag extends it further.
        // Otherwise the counter's click count picks SINGLE, DOUBLE or MULTIPLE and starts a new
        // selection. onExtend or onStart returning false ends the press with nothing else called.
        // Once a selection starts, onDragDone runs in finally, so it follows a normal end, a
        // cancel or an exception alike.
        @JvmStatic
        suspend fun trackMouseSelection(
            scope: PointerAwaitScope,
            handler: MouseSelectionHandler,
            counter: ClickCounter,
            downEvent: PointerEventData,
        ) {
            val singleKind = DragKinds.SINGLE
            val change = downEvent.changes[0]
            // Bit 0 of the keyboard modifiers is the shift key: extend the current selection.
            val shiftPressed = downEvent.keyboardModifiers and 1
            if (shiftPressed != 0) {
                if (!handler.onExtend(change.position)) {
                    return
                }
                try {
                    // The down change is consumed first, so other handlers do not also act on this
                    // press.
                    change.consume()
                    if (DragGestures.drag(scope, change.id, SelectionExtendDrag(handler, 1.toByte()))) {
                        val changes = scope.owner.currentEvent.changes
                        for (index in 0 until changes.size) {
                            val moved = changes[index]
                            if (ShapeOutline.hasMoved(moved)) {
                                moved.consume()
                            }
                        }
                    }
                } finally {
                    handler.onDragDone()
                }
                return
            }
            val clicks = counter.clicks
            val kind = if (clicks != 1) {
                if (clicks != 2) DragKinds.MULTIPLE else DragKinds.DOUBLE
            } else {
                singleKind
            }
            if (!handler.onStart(change.position, kind, clicks)) {
                return
            }
            try {
                val consumeMoves = BooleanRef()
                // SelectionStartDrag receives this same BooleanRef. Its value once the drag
                // returns decides whether the last moves are consumed, and it starts true for
                // double and multiple clicks.
                consumeMoves.element = kind != singleKind
                val dragged = DragGestures.drag(scope, change.id, SelectionStartDrag(handler, kind, consumeMoves, 19.toByte()))
                if (dragged && consumeMoves.element) {
                    val changes = scope.owner.currentEvent.changes
                    for (index in 0 until changes.size) {
                        val moved = changes[index]
                        if (ShapeOutline.hasMoved(moved)) {
                            moved.consume()
                        }
                    }
                }
            } finally {
                handler.onDragDone()
            }
        }

        // Builds a PendingCall from client, options, name and the call context's coroutine
        // context, and returns whatever its execute gives for callContext.
        @JvmStatic
        fun startCall(client: ServiceClient, name: String, options: RequestOptions, callContext: CallContext): Any? {
            return PendingCall(client, options, name, callContext.coroutineContext()).execute(callContext)
        }

        // Remembers a SavedUiState through rememberSaveable with no inputs and SavedUiState.SAVER.
        // The factory is created once and then remembered. environment is overwritten on every
        // call with the current EnvironmentLocals value, so a restored state also gets the latest
        // environment.
        @JvmStatic
        fun rememberSavedUiState(recorder: CompositionRecorder): SavedUiState {
            recorder.startReplaceGroup(1967007413)
            val inputs = arrayOf<Any?>()
            var factory = recorder.rememberedValue()
            if (factory === Composer.Empty) {
                factory = SavedStateFactory(4.toByte())
                recorder.updateRememberedValue(factory)
            }
            val state = SaveableSupport.rememberSaveable(inputs, SavedUiState.SAVER, factory as () -> Any?, recorder, 384) as SavedUiState
            state.environment = recorder.consume(EnvironmentLocals.LOCAL) as StateEnvironment
            recorder.end(false)
            return state
        }
    }
}
