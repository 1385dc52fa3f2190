package unnamed

class PollLoop(
    private val condition: ComposableAction,
    interval: Long,
    private val body: PollBody
) {
    private val intervalMillis: Short = interval.toInt().toShort()

    suspend operator fun invoke() {
        // The condition is checked before each step, so a true condition skips the body entirely.
        while (!condition.evaluate()) {
            val result = CommonUtils.runWithTimeout(
                intervalMillis.toLong(),
                PollStep(body, 1)
            )
            // A non-null step result ends polling even while the condition is false.
            if (result != null) break
        }
    }
}
