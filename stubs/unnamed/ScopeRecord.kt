package unnamed

/** Stands for Compose runtime's RecomposeScopeImpl (currentToken, trackedInstances, trackedDependencies). */
class ScopeRecord {
    @JvmField var token: Int = 0
    @JvmField var trackedValues: IntValueMap? = null
    @JvmField var dependencies: ScatterMultiMap? = null
}
