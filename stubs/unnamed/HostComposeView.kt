package unnamed

/** Stands for Compose UI's AndroidComposeView (layoutNodeToHolder = its AndroidViewsHandler's map). */
abstract class HostComposeView {
    abstract val layoutNodeToHolder: Map<Any?, Any?>
}
