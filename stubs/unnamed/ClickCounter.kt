package unnamed

/** Stands for Compose foundation's ClicksCounter (clicks, viewConfiguration). */
class ClickCounter {
    @JvmField var viewConfiguration: PointerAwaitScope.Config? = null
    @JvmField var clicks: Int = 0
}
