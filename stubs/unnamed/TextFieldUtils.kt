package unnamed

import androidx.compose.runtime.Composer

/** Stands for an unidentified text-field composable (RestartLambda kind 1 restarts it). */
object TextFieldUtils {
    @JvmStatic
    fun renderField(
        text: String, flag: Boolean, toolbar: ToolbarInfo, context: ComposeContext, content: ComposableFunction,
        action: Function0<Any?>, nj: Composer, changed: Int,
    ): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
