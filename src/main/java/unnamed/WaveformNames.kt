/*
 * Lists category names by index i. With twelve names, "Bass" (index 0) is stored as 11 and "Other"
 * (index 11) as 0.
 */
package unnamed

/**
 * The Subsequent 37's preset categories. A program stores category i as `names.size - 1 - i` in
 * byte 50; 119 stores none.
 */
object WaveformNames {
    val names: List<String> = listOf(
        "Bass", "Lead", "Pad", "Keys", "Brass", "Strings", "Percussion", "Sequence", "Effects", "Drone", "Poly", "Other",
    )
}
