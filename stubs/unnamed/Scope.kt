package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Stands for Compose UI's TextInputService as ScopedCollector (a platform text-input session) holds it: the platform
 * service it starts input on and its current input session.
 */
abstract class Scope {
    @JvmField var dispatcher: PlatformTextInput? = null
    @JvmField val currentHandle: AtomicReference<ScopeHandle?> = AtomicReference(null)
}
