/*
 * A suspending refresh action, usable as a lambda because it is a fun interface.
 */
package unnamed

/** Something a screen refreshes from a coroutine (RefreshCoroutine runs [refresh]). */
fun interface RefreshTarget {
    suspend fun refresh()
}
