package unnamed

/** Stands for foundation's SelectionRegistrarImpl. */
abstract class SelectableRegistry {
    abstract fun selectables(layoutCoordinates: Any?): ArrayList<Any?>

    abstract fun subselections(): Map<Any?, Any?>
}
