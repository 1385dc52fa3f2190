/*
 * A coroutine body that looks at the current back-stack entry and the connection status and, for
 * certain pairings, navigates with navController. g is the entry point: it makes a fresh instance
 * through q, bound to the given continuation, and runs that instance's body s with Unit. When the
 * entry's lifecycle is already RESUMED and the main dispatcher needs no dispatch, navigation runs
 * inline. Otherwise a ResumedNavigation is handed to SpanHelpers.U, and the body may suspend and
 * return the suspended marker.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers

/**
 * Each instance runs one of two cases chosen by caseIndex. Case 0 reacts to a disconnect-type
 * event on EditorRoute or TunerRoute. Case 1 reacts to ConnectedStatus on DevicesRoute.
 */
class ConnectionNavigationEffect(
    @JvmField val backStackEntry: AnyState,
    @JvmField val connectionStatus: AnyState,
    @JvmField val navController: NavHostController,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Byte,
) : SuspendLambdaBridge(2, completion), Function2Bridge {

    /**
     * Starts false in every instance q builds. It is set only on the deferred path, so a resumed
     * run skips straight to returning Unit.
     */
    @JvmField
    var invoked = false

    /**
     * Both branches are identical: build a fresh instance for the new completion, then run it with
     * Unit.
     */
    override fun g(o: Any?, o1: Any?): Any? {
        // o1 is the continuation; o goes to q, which ignores it.
        val completion = o1 as Continuation<Any?>
        return when (caseIndex.toInt()) {
            0 -> (q(completion, o) as ConnectionNavigationEffect).s(Unit)
            else -> (q(completion, o) as ConnectionNavigationEffect).s(Unit)
        }
    }

    /**
     * Copies the captured values and the case into a new instance tied to completion, so each run
     * keeps its own invoked flag.
     */
    override fun q(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (caseIndex.toInt()) {
            0 -> ConnectionNavigationEffect(backStackEntry, connectionStatus, navController, completion, 0)
            else -> ConnectionNavigationEffect(backStackEntry, connectionStatus, navController, completion, 1)
        }
    }

    override fun s(input: Any?): Any? {
        // Compared by identity with SpanHelpers.U's result to decide whether to suspend.
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0 -> {
                // invoked is set just before the call that may suspend. A later entry then only
                // returns Unit and does not navigate a second time.
                if (invoked) {
                    // On re-entry, input only goes to jb1.I before the body returns Unit.
                    jb1.I(input)
                } else {
                    jb1.I(input)
                    // A null entry ends the body with Unit and no navigation.
                    val state = backStackEntry.value as NavBackStackEntry?
                    if (state != null) {
                        val state2 = state.destination
                        // The destination is tested with StyledComposables.L against each route
                        // class; any other route returns Unit.
                        if (StyledComposables.L(state2, EditorRoute::class) || StyledComposables.L(state2, TunerRoute::class)) {
                            // Connected, idle, pending and connecting events leave the screen
                            // alone. Every other listed event navigates.
                            when (connectionStatus.value as ConnectionStatus) {
                                is ConnectedStatus, IdleStatus, SearchingStatus, is ConnectingStatus -> {}
                                is DetachedStatus, is ConnectFailedStatus, is ErrorStatus, is DetailedErrorStatus,
                                is UnverifiedStatus, is DeviceChoiceStatus, is UsbPendingStatus, is NoInstrumentsStatus -> {
                                    // Timing follows the back-stack entry's own lifecycle.
                                    val lifecycle = state.lifecycle
                                    // Main.immediate needs no dispatch when the code is already on
                                    // the main thread, and only then is the inline path below
                                    // possible.
                                    val dispatcher = Dispatchers.Main.immediate
                                    val dispatchNeeded = dispatcher.isDispatchNeeded(f)
                                    // Navigate right away when already resumed and no dispatch is needed
                                    if (!dispatchNeeded) {
                                        // Read only on the inline path; the deferred path hands
                                        // the whole lifecycle to SpanHelpers.U.
                                        val current = lifecycle.currentState
                                        // A DESTROYED lifecycle throws here instead of navigating.
                                        if (current == Lifecycle.State.DESTROYED) {
                                            throw LifecycleDestroyedException()
                                        }
                                        // At RESUMED or later, navigation runs inline and finishes
                                        // without handing work to SpanHelpers.U.
                                        if (current >= Lifecycle.State.RESUMED) {
                                            StyledComposables.k(navController)
                                            // Returns before invoked is set, so it stays false on
                                            // this path.
                                            return Unit
                                        }
                                    }
                                    // Reached when a dispatch is needed or the state is below
                                    // RESUMED; STARTED, for example, falls through to here.
                                    val action = ResumedNavigation(navController, 0)
                                    // Set before SpanHelpers.U so that a resumed entry skips this whole
                                    // branch.
                                    invoked = true
                                    // This instance, itself a continuation, is passed last, along
                                    // with the dispatch check already made.
                                    if (SpanHelpers.U(lifecycle, dispatchNeeded, dispatcher, action, this) === suspended) {
                                        // Returning the marker suspends the caller; when this
                                        // instance is resumed, s runs again, finds invoked set and
                                        // returns Unit.
                                        return suspended
                                    }
                                }
                            }
                        }
                    }
                }
                // Also reached when the route or status does not match, or when SpanHelpers.U
                // completed without suspending.
                return Unit
            }

            else -> {
                // The same re-entry rule as case 0.
                if (invoked) {
                    jb1.I(input)
                } else {
                    jb1.I(input)
                    // A null entry ends with Unit, as in case 0.
                    val state = backStackEntry.value as NavBackStackEntry?
                    if (state != null) {
                        // Only DevicesRoute combined with a ConnectedStatus navigates. Any other
                        // pairing returns Unit untouched.
                        if (StyledComposables.L(state.destination, DevicesRoute::class) && connectionStatus.value is ConnectedStatus) {
                            val lifecycle = state.lifecycle
                            val dispatcher = Dispatchers.Main.immediate
                            // The same inline-or-deferred choice as case 0.
                            val dispatchNeeded = dispatcher.isDispatchNeeded(f)
                            // Navigate right away when already resumed and no dispatch is needed
                            if (!dispatchNeeded) {
                                val current = lifecycle.currentState
                                // A destroyed entry throws LifecycleDestroyedException rather than
                                // navigating.
                                if (current == Lifecycle.State.DESTROYED) {
                                    throw LifecycleDestroyedException()
                                }
                                if (current >= Lifecycle.State.RESUMED) {
                                    // Same inline shortcut as case 0, but it navigates to
                                    // EditorRoute.
                                    StyledComposables.i(navController, EditorRoute, SingleTopOptions.i)
                                    // invoked stays false here too.
                                    return Unit
                                }
                            }
                            // Built with 1 where case 0 passes 0.
                            val action = ResumedNavigation(navController, 1)
                            invoked = true
                            // As in case 0, a suspended result propagates, and a later resume
                            // finds invoked set.
                            if (SpanHelpers.U(lifecycle, dispatchNeeded, dispatcher, action, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                // Every path that neither throws nor suspends ends here or at the inline return.
                return Unit
            }
        }
    }
}
