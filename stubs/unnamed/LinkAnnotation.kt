package unnamed

/** Stands for Compose UI text's LinkAnnotation (its constructor is private, so copied subclasses extend this). */
abstract class LinkAnnotation
