package unnamed

/**
 * Bridges kotlinx.serialization's `@Serializable` on Java classes, which the serialization plugin does not
 * compile: a marker only. Such a class names its serializer through a `Companion` with `serializer()`,
 * which is where kotlinx.serialization looks it up at run time (see [RouteCompanion]).
 */
@Target(AnnotationTarget.CLASS)
annotation class Persistable
