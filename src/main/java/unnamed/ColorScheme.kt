package unnamed

/** The app's five-colour scheme (packed colours), built from [ColorTokens]. */
class ColorScheme(
    @JvmField val primary: Long,
    @JvmField val onPrimary: Long,
    @JvmField val secondary: Long,
    @JvmField val onSecondary: Long,
    @JvmField val error: Long,
)
