package unnamed

import androidx.compose.runtime.Composer

/** Stands for an unidentified row composable (RestartLambda kind 2 restarts it). */
object BreathingOrb {
    @JvmStatic
    fun renderRow(
        context: ComposeContext, action: Function0<Any?>, flag: Boolean, shape: PainterFactory, source: ComposeSource,
        state: ComposableLambdaImpl, nj: Composer, changed: Int,
    ): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
