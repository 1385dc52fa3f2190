package unnamed

/** Stands for a Compose UI Modifier.Node interface that ModifierNodeBase2 implements; unidentified. */
interface ModifierNodeMarker
