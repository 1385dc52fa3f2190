package unnamed

/** Stands for Compose UI's Role (a = value). */
class a62(@JvmField val a: Int)
