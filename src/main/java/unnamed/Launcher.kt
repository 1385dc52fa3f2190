/*
 * A single-method interface, so a lambda can serve as the save action.
 */
package unnamed

/** Starts saving [payload] under the file name [label] (the report screen's save action). */
fun interface Launcher {
    fun launch(payload: Any, label: String)
}
