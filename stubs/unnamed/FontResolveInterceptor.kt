package unnamed

/** Stands for Compose ui-text's AndroidFontResolveInterceptor (a = font weight adjustment). */
class FontResolveInterceptor(@JvmField val a: Int)
