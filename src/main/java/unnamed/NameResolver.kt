package unnamed

class NameResolver(
    private val mode: ResolveMode,
    private val request: ProgramsController,
    private val first: LayoutSpec,
    private val second: LayoutSpec,
    private val flag: Boolean
) {

    suspend operator fun invoke(): String? {
        val viewModel = request.viewModel
        // Mode 0 passes second before first; mode 1 keeps their order.
        val s = when (mode.ordinal) {
            0 -> viewModel.coordinator.useConnection(SuspendingTask(viewModel, second, first, 8))
            1 -> viewModel.coordinator.useConnection(RearrangePresetsJob(viewModel, flag, first, second, null) as suspend (InstrumentConnection) -> String?)
            else -> throw NoWhenBranchMatchedException()
        }
        val q = request.resultFlow
        // Both flows are cleared only after the job returns, so an exception leaves them set.
        request.nameFlow.value = null
        q.value = null
        return s
    }
}
