package unnamed

/** Stands for foundation's Selectable. */
abstract class Selectable(@JvmField val key: Long) {
    abstract fun getText(): AnnotatedText
}
