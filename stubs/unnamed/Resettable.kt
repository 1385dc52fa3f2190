package unnamed

/** Stands for an unidentified library entry that can be reset (TaskRunner.resetAll). */
interface Resettable {
    fun reset()
}
