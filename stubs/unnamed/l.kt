package unnamed

/** Stands for Compose's EditProcessor error-message lambda: marks the failed command with " > ". */
class l(@JvmField val failed: Any?, @JvmField val owner: Any?) : (Any?) -> CharSequence {
    /**
     * Appends the command's plain toString. Compose's EditProcessor appends a shorter log form of
     * each command instead.
     */
    override fun invoke(command: Any?): CharSequence = (if (command === failed) " > " else "   ") + command
}
