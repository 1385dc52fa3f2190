package unnamed

/** Stands for Compose runtime's Composer as the copied composables call it (end = end of a group or node, currentLocals = currentCompositionLocalMap). */
abstract class CompositionRecorder {
    /** Stands for a CompositionLocal (provides gives its ProvidedValue). */
    class Local {
        /**
         * Throws in this stub, unlike Compose's ProvidableCompositionLocal.provides, which returns
         * a ProvidedValue.
         */
        fun provides(value: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** Stands for RecomposeScopeImpl (flags). */
    class Scope {
        @JvmField var flags: Int = 0
    }

    /** Stands for ScopeUpdateScope (updateBlock = the block updateScope sets). */
    class Restart {
        @JvmField var updateBlock: Any? = null
    }

    abstract val inserting: Boolean

    abstract fun startRestartGroup(key: Int): CompositionRecorder

    abstract fun endRestartGroup(): Restart?

    abstract fun startReplaceGroup(key: Int)

    abstract fun startGroup(key: Int, kind: Int, objectKey: Any?, data: Any?)

    abstract fun end(isNode: Boolean)

    abstract fun changed(value: Any?): Boolean

    abstract fun changedInstance(value: Any?): Boolean

    abstract fun changedLong(value: Long): Boolean

    abstract fun shouldExecute(skipBit: Int, parametersChanged: Boolean): Boolean

    abstract fun skipToGroupEnd()

    abstract fun rememberedValue(): Any?

    abstract fun updateRememberedValue(value: Any?)

    abstract fun currentLocals(): Any?

    abstract fun currentRecomposeScope(): Scope?

    abstract fun consume(local: Local): Any?

    abstract fun startReusableNode()

    abstract fun createNode(factory: Any?)

    abstract fun useNode()
}
