package unnamed

/** Stands for Compose UI's ModifierNodeElement (f = create, g = update). */
abstract class i81 {
    abstract fun f(): c81

    abstract fun g(node: c81)
}
