package unnamed

/**
 * An Axe-Fx III preset as PresetNameSpec moves it between slots: its [name], and its dump once
 * it has been read ([data] is null when only the name was read).
 */
class PresetData(val name: String, val data: PresetBundle?)
