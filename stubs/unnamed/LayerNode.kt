package unnamed

/** Stands for Compose UI's BlockGraphicsLayerModifier node (its layerBlock). */
class LayerNode(@JvmField val layerBlock: Any?)
