package unnamed

/** The app's strings by resource id, formatted with [args]. */
interface StringResources {
    fun getString(id: Int, vararg args: Any?): String

    /** Same as [getString]; Java callers pass the arguments as one array. */
    fun format(id: Int, vararg args: Any?): String = getString(id, *args)
}
