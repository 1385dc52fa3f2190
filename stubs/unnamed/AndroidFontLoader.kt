package unnamed

/** Stands for Compose ui-text's AndroidFontLoader. */
class AndroidFontLoader(@JvmField val a: android.content.Context, kind: Int)
