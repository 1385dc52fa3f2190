package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * Bulk transfers of a Nord's programs: [device] under [lock], over the banks [layout] gives at the
 * time of the transfer.
 */
class NordBulkTransfer(val device: NordDevice, val lock: Mutex, val layout: () -> BankLayout)
