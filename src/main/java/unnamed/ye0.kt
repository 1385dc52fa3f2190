package unnamed

/** Stands for kotlinx.coroutines.flow.Flow as the copied code calls it (d = collect with a ze0 collector). */
interface ye0 {
    suspend fun d(k: ze0)
}
