package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex

/** Stands for Compose foundation's MutatorMutex: the current mutator and the lock mutations run under. */
class GuardSlot {
    val ref = AtomicReference<GuardHandle?>(null)
    val mutex = Mutex()

    /** MutatorMutex.tryMutateOrCancel: installs [handle], cancelling a current mutator of no higher priority. */
    fun install(handle: GuardHandle) {
        while (true) {
            val old = ref.get()
            if (old == null || handle.canInterrupt(old)) {
                if (ref.compareAndSet(old, handle)) {
                    old?.cancel()
                    return
                }
            } else {
                throw CancellationException("Current mutation had a higher priority")
            }
        }
    }
}
