/*
 * Wraps one runtime composable lambda and presents it as three function shapes: no argument, one
 * argument or two arguments, each followed by composer and changed. One object can therefore be
 * passed wherever any of these slot shapes is expected. Every invoke, and g, forwards its
 * arguments unchanged to the wrapped instance.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Bridges Compose's composable lambda, `ComposableLambdaImpl(key, tracked, block)` as the copied code constructs it
 * (androidx.compose.runtime.internal.ComposableLambdaImpl, made by composableLambdaInstance),
 * typed as the composable function types its callers pass it as. g = invoke(composer, changed) as
 * copied code calls it.
 */
class ComposableLambdaImpl(key: Int, tracked: Boolean, block: Any) :
    (Composer, Int) -> Unit,
    (Any?, Composer, Int) -> Unit,
    (Any?, Any?, Composer, Int) -> Unit {
    /**
     * Created once per wrapper, so every shape and every call reaches the same runtime lambda.
     */
    private val lambda = composableLambdaInstance(key, tracked, block)

    override fun invoke(composer: Composer, changed: Int) {
        lambda.invoke(composer, changed)
    }

    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        lambda.invoke(p1, composer, changed)
    }

    override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int) {
        lambda.invoke(p1, p2, composer, changed)
    }

    /**
     * The same call as the two-argument invoke, under another name.
     */
    fun g(composer: Composer, changed: Int) {
        lambda.invoke(composer, changed)
    }
}
