package unnamed

/** Stands for Compose ui-text's FontFamilyResolverImpl. */
class FontFamilyResolverImpl(@JvmField val a: AndroidFontLoader, @JvmField val b: FontResolveInterceptor)
