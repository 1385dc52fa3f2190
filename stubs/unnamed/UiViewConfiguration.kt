package unnamed

/** Stands for Compose UI's ViewConfiguration (f = handwriting gesture line margin). */
interface UiViewConfiguration {
    fun f(): Float
}
