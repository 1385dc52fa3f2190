package unnamed

/**
 * A note that [name] runs [firmware], which this app has not been tested with, or null when it
 * is among [tested] (or nothing is listed as tested).
 */
fun firmwareWarning(name: String, firmware: String, tested: Collection<String>): String? {
    if (tested.isEmpty() || firmware in tested) return null
    return "This app has not been tested with firmware $firmware of the $name (tested: ${tested.joinToString(", ")})."
}
