package unnamed

/** The app's bank/slot label interface (bank name, slot label), as TaggedHolder implements it. */
interface zv1 {
    fun k(i: Int): String

    fun s(yf: yf2): String
}
