package unnamed

/** Stands for the init lambda of rememberSaveableStateHolder. */
class SavedStateFactory(@JvmField val variant: Byte) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
