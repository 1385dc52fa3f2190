package unnamed

// Both kinds run the same block; kind only tells which argument type the caller hands in.
class DualModeAction(private val kind: Byte, private val block: suspend () -> Any?) {

    /**
     * Drops the block's result; callers see only completion or its exception.
     */
    suspend fun invoke() {
        block()
    }
}
