package unnamed

/** Stands for kotlinx.coroutines' EventLoopImplBase.DelayedTask (internal there): a task due at [nanoTime]. */
abstract class ScheduledBase(@JvmField var nanoTime: Long) : Runnable {
    override fun toString(): String = "Delayed[nanos=$nanoTime]"
}
