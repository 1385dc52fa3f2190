package unnamed

/** Stands for Compose UI's ClipEntry. */
class ClipEntry(@JvmField val a: android.content.ClipData)
