package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The phase of the regression test: idle until a run starts, [RunningState] while it runs. */
class RegressionState {
    @JvmField
    val flowHolder = Holder()

    class Holder {
        @JvmField
        val flow = MutableStateFlow<Any>(IdlePhase)
    }

    object IdlePhase
}
