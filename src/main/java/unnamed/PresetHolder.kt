package unnamed

/** A holder AndroidStateHelper kind 11 makes with room for [capacity] entries; no caller builds that kind yet. */
class PresetHolder(val capacity: Int)
