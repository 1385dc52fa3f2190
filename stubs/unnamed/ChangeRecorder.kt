package unnamed

/**
 * Stands for Compose's CompositionImpl as a snapshot write observer; scopes and derivedStates are its observations and
 * derivedStates ScopeMaps.
 */
abstract class ChangeRecorder : CompositionBase {
    @JvmField var scopes: ScatterMultiMap = ScatterMultiMap()
    @JvmField var derivedStates: ScatterMultiMap = ScatterMultiMap()

    abstract fun record(value: Any?)
}
