package unnamed

/** The category names of the tag 12 instrument (a) and their tree (b). */
object h30 {
    @JvmField
    val a: List<String> = emptyList()

    @JvmField
    val b: hn = hn(a)
}
