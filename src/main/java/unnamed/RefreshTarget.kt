package unnamed

/** Something a screen refreshes from a coroutine (ExecuteCoroutine runs [refresh]). */
fun interface RefreshTarget {
    suspend fun refresh()
}
