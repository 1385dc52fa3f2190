package unnamed

/** Stands for Compose UI's Role (a = value). */
class SemanticsRole(@JvmField val a: Int)
