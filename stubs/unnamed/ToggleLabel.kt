package unnamed

/** Stands for Compose UI's semantics Role (a value class there) as ToggleOptions passes it on. */
class ToggleLabel(@JvmField val value: Int)
