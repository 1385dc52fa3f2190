/*
 * Declares a collectable flow whose collect function is named d.
 */
package unnamed

/** Stands for kotlinx.coroutines.flow.Flow as the copied code calls it (d = collect with a FlowCollectorBridge collector). */
interface FlowBridge {
    suspend fun d(k: FlowCollectorBridge)
}
