/*
 * Turns a connection-screen button kind into one coordinator call. The scanning kinds run inside
 * coordinator.launchJob. Retry, confirm, dismiss and decline call the coordinator directly.
 */
package unnamed

/**
 * The connection screen's button actions ([statusScreen]); [kind] picks what the coordinator does:
 * 0 close (back to idle), 1 search, 2/3/5 retry the last attempt, 4/6 search and list every instrument found,
 * 7 search again, 8 drop the unverified instrument and list the others, 9 keep the unverified instrument,
 * 10 reconnect after an unplug, 11 decline a USB device waiting for permission.
 */
class ConnectionScreenAction(private val viewModel: InstrumentViewModel, private val kind: Int) : Function0Bridge {
    override fun a(): Any? {
        val coordinator = viewModel.coordinator
        when (kind) {
            0 -> coordinator.dismiss()
            1 -> coordinator.launchJob(null) { coordinator.scanAndConnect(false) }
            2, 3, 5, 10 -> coordinator.forceConnectPending()
            4, 6 -> coordinator.launchJob(null) { coordinator.scanAndConnect(true) }
            7 -> coordinator.launchJob(null) { coordinator.scanAndConnect(false) }
            // The disconnect runs first in the same job, so the listing scan starts only after the
            // unverified instrument has been dropped.
            8 -> coordinator.launchJob(null) {
                coordinator.disconnect()
                coordinator.scanAndConnect(true)
            }
            9 -> coordinator.confirmInstrument()
            11 -> coordinator.updateDeviceList()
            else -> throw IllegalArgumentException("No connection screen action of kind $kind")
        }
        // Every known kind returns Unit, and an unknown kind throws before this point.
        return Unit
    }
}
