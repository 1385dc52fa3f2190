package unnamed

/** Stands for Compose UI's ClipEntry. */
class hp(@JvmField val a: android.content.ClipData)
