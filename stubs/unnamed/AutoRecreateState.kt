package unnamed

/** Stands for androidx.savedstate's internal Recreator.SavedStateProvider (class names to recreate). */
class AutoRecreateState(registry: AndroidStateHelper) {
    /**
     * This stub ignores the registry argument, while the library provider registers itself with
     * the registry when built.
     */
    @JvmField
    val classes: MutableSet<String> = LinkedHashSet()
}
