package unnamed

/** Stands for Compose UI's TextInputService as ScopedCollector (a platform text-input session) holds it. */
interface Scope
