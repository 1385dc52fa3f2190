package unnamed

import kotlin.coroutines.cancellation.CancellationException

/** Runs the steps of a device report: each step's failure is recorded under its name (c) instead of ending the report, and b counts failures in a row so a long series can stop early (e). The same role as TimedSteps in Subsequent37Reader.kt. */
class nr {
    /** Failures in a row since the last success (or since the caller reset it). */
    @JvmField
    var b: Int = 0

    /** Failed or skipped steps by name, with what went wrong. */
    @JvmField
    val c: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Runs [block] (a suspend lambda taking no argument); on a failure records it under [name] and
     * returns [default].
     */
    suspend fun f(name: String, default: Any?, block: Any?): Any? {
        return try {
            @Suppress("UNCHECKED_CAST")
            val result = (block as suspend () -> Any?)()
            b = 0
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            b++
            c[name] = e.message ?: e.javaClass.simpleName
            default
        }
    }

    /**
     * True once [LIMIT] steps in a row failed: the [remaining] steps are then recorded under [name]
     * as not run.
     */
    fun e(name: String, remaining: Int): Boolean {
        if (b < LIMIT) return false
        c[name] = "$remaining not read after $b failures in a row"
        return true
    }

    companion object {
        const val LIMIT = 3
    }
}
