package unnamed

/** A list AndroidStateHelper kind 11 makes with room for [capacity] marks; no caller builds that kind yet. */
class MarkList(val capacity: Int)
