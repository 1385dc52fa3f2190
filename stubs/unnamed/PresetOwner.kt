package unnamed

/** Stands for kotlinx.coroutines.flow's StartedWhileSubscribed (private there), whose command() WhileSubscribedCommand runs. */
class PresetOwner
