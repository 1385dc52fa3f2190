package unnamed

/** A request that is acted on by its [name] (NamedActionRunner passes the name on). */
class RequestData(@JvmField val name: String)
