package unnamed

/** Stands for Compose UI's PointerKeyboardModifiers (a value class over the packed meta state). */
class IntValueHolder(@JvmField val packedValue: Int)
