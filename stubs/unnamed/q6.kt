package unnamed

/** Stands for Compose ui-text's AndroidFontResolveInterceptor (a = font weight adjustment). */
class q6(@JvmField val a: Int)
