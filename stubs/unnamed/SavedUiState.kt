package unnamed

/** Stands for Compose runtime-saveable's SaveableStateHolderImpl (environment = its parent SaveableStateRegistry). */
class SavedUiState {
    @JvmField var environment: StateEnvironment? = null

    companion object {
        @JvmField val SAVER: Any? = null
    }
}
