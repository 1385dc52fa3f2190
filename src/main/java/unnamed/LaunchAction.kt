/*
 * A no-argument click callback that forwards to a Launcher.
 */
package unnamed

/** Merged click actions picked by [kind]. 3 (the report) and 4 (an imported file): save [payload] as [label]. */
class LaunchAction(
    @JvmField val launcher: Launcher,
    @JvmField val payload: Any,
    @JvmField val label: String,
    @JvmField val kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Both accepted kinds make the same launch call; any other kind throws
        // IllegalArgumentException.
        when (kind.toInt()) {
            3, 4 -> launcher.launch(payload, label)
            else -> throw IllegalArgumentException("LaunchAction kind $kind")
        }
        // Returns Unit whatever launch does.
        return Unit
    }
}
