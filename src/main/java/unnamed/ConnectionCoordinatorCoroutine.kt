/*
 * Supplies the suspend blocks used to close an instrument connection, start a regression session,
 * move a seekable transition to a new target, and turn repeated reads into a stream of changed
 * values. Each function only builds a block. Its work, including taking the coordinator's mutex or
 * the transition's lock, happens only when a caller invokes that block.
 */
package unnamed

import de.evdanex.software.patchpilot.R
import android.util.Log
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.withLock

/**
 * Suspend blocks run by the connection coordinator and its transitions.
 */
internal object ConnectionCoordinatorCoroutine {
    // R8-outlined throw, the same as CommonUtils.unsupported.
    private fun unsupported(): Nothing = throw UnsupportedOperationException()

    // FlowCollectorBridge.n is emit in compiled form; the blocks here call it in suspend form.
    private suspend fun FlowCollectorBridge.n(value: Any?) = emit(value)

    /**
     * Under the coordinator's lock, runs its close hook and then closes [connection].
     * A failing close is only logged.
     */
    fun closeConnection(coordinator: ConnectionCoordinator, connection: InstrumentConnection?): suspend CoroutineScope.() -> Unit = {
        coordinator.mutex.withLock {
            // The hook runs before close, and both run while the coordinator's mutex is held, so
            // another block that locks the same mutex cannot run between them.
            coordinator.disconnectAction()
            // A null connection still gets the hook; only the close is skipped.
            if (connection != null) {
                try {
                    connection.close()
                } catch (e: Exception) {
                    Log.w("ConnectionCoordinator", "Closing the connection did not complete cleanly", e)
                }
            }
        }
    }

    /** Returns [initial] when [items] is empty. */
    fun fold(items: List<*>): suspend (Any?) -> Any? = { initial ->
        val iterator = items.iterator()
        if (!iterator.hasNext()) {
            initial
        } else {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            unsupported()
            null
        }
    }

    /**
     * Reports a status text, loads the stored sets and runs a session on the connection.
     */
    fun runRegressionSession(
        onStatus: (Any?) -> Unit,
        viewModel: InstrumentViewModel,
        firstHandler: Function2<*, *, *>,
        secondHandler: Function2<*, *, *>
    ): suspend (InstrumentConnection) -> Any? = { connection ->
        onStatus(viewModel.strings.getString(R.string.regression_preparing))
        val sets = viewModel.registry.load()
        val session = RegressionRun(
            connection,
            ViewModelAction(viewModel, sets.second, 24),
            SetAction(sets.first, 22),
            firstHandler,
            secondHandler,
            ViewModelTask(viewModel, null, 1),
            ViewModelCallback(viewModel, 19),
            viewModel.presetListings,
        )
        session.run(onStatus)
    }

    /** Moves [state] and [transition] to [targetState]. */
    @OptIn(ExperimentalComposeApi::class)
    fun seekTo(state: SeekableTransitionStateInternals, targetState: Any, transition: TransitionInternals): suspend CoroutineScope.() -> Unit = block@{
        // The old value is captured first because it is passed to r only after state.b has been
        // overwritten with the target.
        val previous = state.b.value
        if (targetState != previous) {
            state.y()
            state.D(0.0f)
            transition.q(targetState)
            transition.n(0L)
            state.r(previous)
            state.b.value = targetState
        }
        // state.d is read while state.k is held. The lock is released again before any frame wait
        // below.
        val locked = state.k.withLock { state.d }
        if (targetState != locked) {
            // Long.MIN_VALUE in m selects the frame path: the block suspends for one frame of the
            // context's MonotonicFrameClock with state.p as the callback. A context without such a
            // clock makes that lookup throw IllegalStateException.
            if (state.m == Long.MIN_VALUE) {
                coroutineContext.monotonicFrameClock.withFrameNanos(state.p)
            } else {
                state.w()
            }
            state.G()
        }
        // When c already equals the target, the block returns here and skips both the animation
        // setup and the closing calls.
        if (state.c.value == targetState) {
            return@block
        }
        val fraction = state.i
        // An animation is prepared only while i.h() is below 1. At 1 or more, control goes
        // straight to the closing calls.
        if (fraction.h() < 1.0f) {
            var animation = state.o
            if (animation == null || animation.b != null) {
                val spec = if (animation != null) animation.b else null
                // The velocity starts at s. It is computed through b.l when the old animation has
                // a spec. Otherwise it is the inverse of the remaining seconds: g = 500_000_000
                // gives 0.5 s and a velocity of 2.0. A zero or negative duration keeps s, so there
                // is no division by zero.
                var velocity = SeekableTransitionStateInternals.s
                if (spec != null) {
                    val current = animation!!
                    velocity = spec.l(current.a, current.e, SeekableTransitionStateInternals.t, current.f ?: velocity) as AnimationVector1D
                } else if (animation != null && animation.a != 0L) {
                    val duration = animation.g
                    val seconds = (if (duration == Long.MIN_VALUE) state.f else duration) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        velocity = AnimationVector1D(1.0f / seconds)
                    }
                }
                if (animation == null) {
                    animation = SeekingAnimationState()
                }
                val initialVelocity = animation.e
                animation.b = null
                animation.c = false
                animation.d = fraction.h()
                initialVelocity.e(fraction.h(), 0)
                val total = state.f
                animation.g = total
                animation.a = 0L
                animation.f = velocity
                // The remaining time scales the total by the unfinished fraction. For example, h()
                // = 0.25 and a total of 400_000_000 give 300_000_000. Because b is now null, a
                // later call reuses this animation instead of rebuilding it.
                animation.h = ((1.0 - fraction.h()) * total).roundToLong()
                state.o = animation
            }
        }
        // These calls run whether or not an animation was prepared.
        state.A()
        state.r(targetState)
        state.D(0.0f)
        transition.i()
        state.F()
    }

    /** Emits the value read by [reader] and every changed value after each signal. */
    fun observe(reader: Function0Bridge): suspend (FlowCollectorBridge) -> Unit = { collector ->
        val observer = SnapshotFlowObserver(5, false)
        observer.f = SnapshotApplyObserverHandle()
        val channel = Channel<Any?>(1)
        try {
            // The first value is emitted without any comparison, so a collector always receives
            // the current value.
            var last = observer.j(channel, reader)
            collector.n(last)
            // The loop has no normal exit. It ends only through an exception, including
            // cancellation, which the catch handles. Each signal triggers a reread, and a value is
            // emitted only when it differs from the last one by equals.
            while (true) {
                channel.receive()
                val next = observer.j(channel, reader)
                if (next != last) {
                    collector.n(next)
                    last = next
                }
            }
        } catch (e: Throwable) {
            (observer.f as SnapshotObserverHandle?)?.q(channel)
            val manager = observer.f as SnapshotObserverHandle?
            if (manager == null) {
                Preconditions.b("Called dispose on a manager that has been disposed of")
            }
            manager!!.e()
            // Clearing f marks the handle as disposed, which is the condition the null check above
            // tests.
            observer.f = null
            // Rethrowing lets cancellation or the original failure reach the collector's caller
            // after cleanup.
            throw e
        }
    }
}
