package unnamed

/** Stands for Compose UI's PlatformTextInputMethodRequest as ScopedCollector.collectValue takes it. */
interface ValueCollector
