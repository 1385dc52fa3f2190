package unnamed

/** API 29: the cutout mode of API 28; the bar styling itself is done by androidx.activity. */
open class EdgeToEdgeImpl29 : EdgeToEdgeImpl28()
