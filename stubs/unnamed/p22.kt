package unnamed

/** Stands for Compose UI's Rect (j = translate). */
class p22 {
    fun j(offset: Long): p22 = throw UnsupportedOperationException("stand-in for a library internal")
}
