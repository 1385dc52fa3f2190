package unnamed

import android.content.Context

/** Stands for an unidentified library builder whose options hold a list of components. */
class LoaderSetup(context: Context) {
    /** Stands for the builder's options (components). */
    class Options {
        @JvmField val components: MutableList<Any?> = ArrayList()
    }

    @JvmField val options: Options = Options()
}
