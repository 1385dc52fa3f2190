package unnamed

/**
 * Stands for the Compose scroll-capture owner of a SemanticsNode (node.config = its SemanticsConfiguration,
 * props.lookup = getOrNull, require = get) as FloatEffectUpdater reads it.
 */
interface BypassSource {
    val node: Node

    interface Node {
        val config: Config
    }

    interface Config {
        val props: Props

        fun require(key: Any?): Any?
    }

    interface Props {
        /** The ScrollByOffset action: scrolls by an offset and returns the consumed offset. */
        fun lookup(key: Any?): (suspend (PackedOffset) -> OffsetValue)?
    }
}
