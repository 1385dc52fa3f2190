package unnamed

/** Stands for Material3's FadeInFadeOutState (currentKey, items, scope). */
class CrossfadeItems {
    @JvmField var currentKey: Any? = null
    @JvmField var items: ArrayList<KeyedContent> = ArrayList()
    @JvmField var scope: Any? = null
}
