package unnamed

/**
 * Bridges kotlin's FunctionReferenceImpl for Java subclasses that also implement a FunctionN (the real
 * class's raw Function supertype clashes there): keeps the reference's arity, owner, name and JVM signature.
 */
open class FunctionReferenceBridge(
    @JvmField val arity: Int,
    @JvmField val owner: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
)
