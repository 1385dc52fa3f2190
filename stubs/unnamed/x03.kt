package unnamed

/** Stands for Compose UI's ViewConfiguration (f = handwriting gesture line margin). */
interface x03 {
    fun f(): Float
}
