package unnamed

import kotlinx.coroutines.Job

/** Bridges kotlinx's Job (b = isActive, a = cancel(cause)). */
typealias qt0 = Job

fun Job.b(): Boolean = isActive

fun Job.a(cause: java.util.concurrent.CancellationException?) = cancel(cause)
