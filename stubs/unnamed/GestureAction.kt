package unnamed

/** Stands for an action a copied Compose gesture runs (identity unknown). */
interface GestureAction {
    fun a()
}
