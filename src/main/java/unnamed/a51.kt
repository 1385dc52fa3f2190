package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** Bridges kotlinx Dispatchers.Main: a = Dispatchers.Main, j = its immediate dispatcher, i = isDispatchNeeded. */
object a51 {
    @JvmStatic
    val a: MainCoroutineDispatcher get() = Dispatchers.Main
}

val MainCoroutineDispatcher.j: MainCoroutineDispatcher get() = immediate

fun CoroutineDispatcher.i(context: CoroutineContext): Boolean = isDispatchNeeded(context)
