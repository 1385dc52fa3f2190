package unnamed

/** Stands for Compose UI's Placeable as TextDrawStep places it with a layer. */
open class LayoutStateHolder
