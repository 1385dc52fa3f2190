package unnamed

/** Stands for Navigation's NavDestination (parent, for its hierarchy); KIND is a constant the copied code reads and drops. */
open class Destination {
    @JvmField
    var parent: Destination? = null

    companion object {
        @JvmField
        val KIND: Int = 0
    }
}
