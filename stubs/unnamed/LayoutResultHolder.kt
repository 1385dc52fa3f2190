package unnamed

/** Stands for foundation's TextLayoutResultProxy (layout = its TextLayoutResult value). */
class LayoutResultHolder(@JvmField val layout: TextLayoutData)
