/*
 * A singleton marker whose instance getter returns the object itself.
 */
package unnamed

/** No regression run is going on and no report is shown. */
object IdlePhase {
    @JvmStatic
    val instance: IdlePhase
        get() = this
}
