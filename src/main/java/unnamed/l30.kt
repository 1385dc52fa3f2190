package unnamed

/** An instrument whose categories live in a local metadata store (f). */
class l30(@JvmField val f: Store) {
    /** Preset metadata by slot (h); v loads a slot's entry before it is changed. */
    class Store {
        @JvmField
        val h: LinkedHashMap<Any?, Any?> = LinkedHashMap()

        fun v(yf: yf2) {
            h.getOrPut(yf) { m30(null, null) }
        }
    }
}
