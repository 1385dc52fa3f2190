package unnamed

/** Stands for Compose UI's AndroidImageBitmap. */
class u6(@JvmField val a: android.graphics.Bitmap)
