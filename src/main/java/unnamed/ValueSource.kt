/*
 * Adds a value property to a no-argument function, so every read of value calls invoke again and
 * nothing is cached.
 */
package unnamed

/**
 * A value read afresh at each access. The view model hands its callbacks to [PresetListings] as
 * these; an implementation only supplies [invoke].
 */
interface ValueSource<out T> : () -> T {
    val value: T
        get() = invoke()
}
