package unnamed

/** Stands for kotlinx.coroutines.flow's StartedWhileSubscribed (private there), whose command() PresetWatcher runs. */
class PresetOwner
