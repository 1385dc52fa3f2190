/*
 * Runs value collection for a view and Scope inside a nested coroutineScope that inherits the
 * parent's context.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScopedCollector(
  val view: View,
  val scope: Scope,
  val parent: CoroutineScope
) : CoroutineScope {

  override val coroutineContext: CoroutineContext
    get() = parent.coroutineContext
  /**
   * Starts null and is handed to the collect block.
   */
  val pending = AtomicReference<Any?>(null)

  /**
   * Returns Nothing, so it only ends by throwing, such as on cancellation.
   */
  suspend fun collectValue(collector: ValueCollector): Nothing {
    val collectFunction = CollectFunction(collector, this, 2)
    val collectLambda = SuspendLambdaCollect(this, null, 2)
    coroutineScope(
        CollectScopeBlock(collectFunction, pending, collectLambda, null, 9)
    )
  }
}
