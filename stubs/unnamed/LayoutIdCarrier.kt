package unnamed

/** Stands for A layout id carrier (a = its id). */
interface LayoutIdCarrier {
    fun a(): Any?
}
