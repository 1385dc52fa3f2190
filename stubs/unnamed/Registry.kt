package unnamed

/** Stands for an unidentified Compose runtime registry: keys map a key to its effect, entries map an effect to its record. */
class Registry {
    @JvmField
    val keys: MutableMap<Any?, Any?> = HashMap()

    @JvmField
    val entries: MutableMap<Any?, Any?> = HashMap()
}
