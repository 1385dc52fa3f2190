package unnamed

/** Stands for A layout id carrier (a = its id). */
interface i7 {
    fun a(): Any?
}
