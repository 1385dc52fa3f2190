package unnamed

/** Stands for kotlinx's EventLoopImplBase.DelayedTask (internal): a Runnable due at [nanoTime]. */
abstract class DelayedTask(@JvmField var nanoTime: Long) : Runnable {
    override fun toString(): String = "Delayed[nanos=$nanoTime]"
}
