/*
 * Runs one of two connection jobs chosen by mode, then clears the controller's name and result
 * flows and returns the job's string.
 */
package unnamed

class NameResolver(
    private val mode: ResolveMode,
    private val controller: ProgramsController,
    private val first: LayoutSpec,
    private val second: LayoutSpec,
    private val swap: Boolean
) {

    suspend operator fun invoke(): String? {
        val viewModel = controller.viewModel
        val s = when (mode.ordinal) {
            // Mode 0 hands the task second before first; mode 1 keeps the first, second order and
            // adds swap.
            0 -> viewModel.coordinator.useConnection(SuspendingTask(viewModel, second, first, 8))
            1 -> viewModel.coordinator.useConnection(RearrangePresetsJob(viewModel, swap, first, second, null) as suspend (InstrumentConnection) -> String?)
            else -> throw NoWhenBranchMatchedException()
        }
        val q = controller.resultFlow
        controller.nameFlow.value = null
        q.value = null
        return s
    }
}
