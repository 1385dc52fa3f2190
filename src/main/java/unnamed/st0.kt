package unnamed

import kotlinx.coroutines.Job

/** Bridges kotlinx's JobImpl: Job(parent). */
fun st0(parent: Job?): Job = Job(parent)
