/*
 * Runs one pointer-input block whose behaviour is chosen by the integer kind each constructor
 * sets. Kind 0 waits for a down event in the Initial pass and passes it, with the target, settings
 * and callbacks, to processGesture. Kind 1 starts a press-start job and consumes the down. It may
 * launch the press handler, then waits for the up event in the Main pass and launches a press-end
 * block with that job. The tap callback runs only when a real up arrives.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block run in an [AwaitPointerEventScope]: either hands the first event to [processGesture],
 * or tracks a press from the first event until it is released or cancelled.
 */
class ScopedWorker private constructor(
  private val kind: Int,
  private val target: GestureTarget?,
  private val context: Any,
  private val handler: Any,
  private val callback: Any,
  private val state: Any
) : suspend (AwaitPointerEventScope) -> Unit {

  constructor(
    target: GestureTarget,
    settings: GestureSettings,
    onGesture: Function2<Any?, Any?, Any?>,
    callback: GestureCallback,
    listener: GestureListener
  ) : this(0, target, settings, onGesture, callback, listener)

  constructor(
    workScope: CoroutineScope,
    onPress: PressHandler,
    onTap: (Offset) -> Unit,
    pressState: PressState
  ) : this(1, null, workScope, onPress, onTap, pressState)

  /**
   * The unchecked casts hold only because kind matches the constructor that stored these fields.
   */
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(scope: AwaitPointerEventScope) {
    when (kind) {
      0 -> {
        val down = awaitDown(scope, false, PointerEventPass.Initial)
        processGesture(
          scope,
          down,
          target as GestureTarget,
          context as GestureSettings,
          handler as Function2<Any?, Any?, Any?>,
          callback as GestureCallback,
          state as GestureListener
        )
      }
      else -> {
        val workScope = context as CoroutineScope
        val pressState = state as PressState
        val job = startWork(workScope, block = PressStartBlock(pressState, null, 0))
        val down = awaitDown(scope)
        down.consume()
        val onPress = handler as PressHandler
        // The press handler is launched only when it is not the NoPressHandler instance itself.
        if (onPress !== NoPressHandler) {
          launchAfter(workScope, job, SuspendBlock(onPress, pressState, down, null, 20))
        }
        val up = awaitUp(scope, PointerEventPass.Main)
        // A null up means no release arrived, so the end block gets 0 instead of 1 and onTap is
        // skipped.
        if (up == null) {
          launchAfter(workScope, job, PressEndBlock(pressState, null, 0))
        } else {
          up.consume()
          launchAfter(workScope, job, PressEndBlock(pressState, null, 1))
          val onTap = callback as (Offset) -> Unit
          onTap(up.position)
        }
      }
    }
  }
}
