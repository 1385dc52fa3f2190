package unnamed

/** Stands for a Compose internal built with a flag (TaggedHolder tag 13 holds two; identity unknown). */
class FlagInternal(@JvmField val a: Boolean)
