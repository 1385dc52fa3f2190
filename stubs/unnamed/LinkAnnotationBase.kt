package unnamed

/** Stands for Compose ui-text's LinkAnnotation. */
open class LinkAnnotationBase
