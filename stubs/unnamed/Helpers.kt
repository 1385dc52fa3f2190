package unnamed

import androidx.compose.ui.Modifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** Stands for a bag of library helpers: attachCompletionHandler (JobSupport.invokeOnCompletion), ensureActive, materializeModifier (Composer.materialize) and lerp. */
object Helpers {
    /**
     * This throws here; kotlinx's invokeOnCompletion registers the handler and returns a
     * DisposableHandle.
     */
    @JvmStatic
    fun attachCompletionHandler(job: Any?, onCancelling: Boolean, handler: DisposeOnFinish): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()

    /**
     * This throws here, while Composer.materialize returns the modifier with its composed elements
     * resolved.
     */
    @JvmStatic
    fun materializeModifier(recorder: CompositionRecorder, modifier: Modifier): Modifier = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop
}
