package unnamed

/** Stands for an unidentified holder with a flag set before content is attached. */
class FlagHolder {
    @JvmField var handled: Boolean = false
}
