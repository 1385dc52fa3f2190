package unnamed

/** Stands for the Compose runtime composition-trace source (items of the current group, isDone). */
interface ItemSource {
    fun items(integer: Int?): List<*>

    fun isDone(): Boolean
}
