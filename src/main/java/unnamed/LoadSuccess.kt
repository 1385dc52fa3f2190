package unnamed

/** A loaded [value] (the report screen's generated report or imported file). */
class LoadSuccess(@JvmField val value: Any?) : LoadResult()
