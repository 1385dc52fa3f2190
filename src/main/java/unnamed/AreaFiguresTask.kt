/*
 * Bundles a storage reader and an area index, so that reading that area's figures can run later as
 * one suspend call.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Reads the figures of area [index] through [reader]; [StorageReader.runForArea] runs it. */
class AreaFiguresTask(
    @JvmField val reader: StorageReader,
    @JvmField val index: Int,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) {
    suspend operator fun invoke(): AreaFigures = reader.readFigures(index)
}
