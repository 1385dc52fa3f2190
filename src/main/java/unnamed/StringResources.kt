/*
 * Looks up an app string by resource id and fills in its format arguments.
 */
package unnamed

/** The app's strings by resource id, formatted with [args]. */
interface StringResources {
    fun getString(id: Int, vararg args: Any?): String
}
