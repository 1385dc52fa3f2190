package unnamed

/** Stands for Compose UI's vector VectorNode (sealed there), the base of VectorPath. */
abstract class BaseSpec
