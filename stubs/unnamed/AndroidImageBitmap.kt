package unnamed

/** Stands for Compose UI's AndroidImageBitmap. */
class AndroidImageBitmap(@JvmField val a: android.graphics.Bitmap)
