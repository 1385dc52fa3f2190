package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Stands for an unidentified material3 composable with twelve parameters, called only by its restart lambda
 * ComposableContentWrapper (guess: AlertDialog(onDismissRequest, confirmButton, modifier, three optional
 * slots, shape, four colours, properties)).
 */
object ContentLayout {
    @JvmStatic
    fun layout(
        onDismissRequest: Function0<Any?>, confirmButton: ComposableLambdaImpl, modifier: Modifier?,
        slot1: Function2<Any?, Any?, Any?>?, slot2: Function2<Any?, Any?, Any?>?, slot3: Function2<Any?, Any?, Any?>?, shape: PainterFactory?,
        color1: Long, color2: Long, color3: Long, color4: Long, properties: LayoutInfo?,
        nj: Composer, changed: Int, changed1: Int,
    ): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
