package unnamed

/** Stands for Compose runtime's PersistentCompositionLocalMap (PersistentMap implements it). */
interface MapLike
