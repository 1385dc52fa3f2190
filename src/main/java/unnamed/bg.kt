package unnamed

/** TaggedHolder's name for an Axe-Fx III preset dump. */
typealias bg = PresetBundle
