package unnamed

/** Stands for Compose ui-text's AndroidFontLoader. */
class p6(@JvmField val a: android.content.Context, kind: Int)
