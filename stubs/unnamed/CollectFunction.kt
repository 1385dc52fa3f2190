package unnamed

/** Stands for an unidentified Compose merged lambda class: the captured values and the kind that picks its body. */
class CollectFunction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) {
    constructor(first: Any?, kind: Int) : this(first, null, kind)
}
