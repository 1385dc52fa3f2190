package unnamed

/** API 35: the cutout mode of API 30; the bar styling itself is done by androidx.activity. */
open class EdgeToEdgeImpl35 : EdgeToEdgeImpl30()
