package unnamed

/** Bridges kotlin's Function0 as the copied Java names it: implementing it makes a real Function0; run = invoke. */
interface ComposableAction : () -> Any? {
    fun run(): Any? = invoke()
}
