package unnamed

/** Stands for Compose UI's TextInputSession over the service and its platform service. */
class ScopeHandle(@JvmField val scope: Scope, @JvmField val platform: PlatformTextInput?)
