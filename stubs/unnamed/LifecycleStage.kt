package unnamed

/** Stands for Compose's Recomposer.State. */
enum class LifecycleStage { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }
