package unnamed

import java.util.concurrent.atomic.AtomicReference

/** Stands for Compose UI's ColorProducer as a drawing background reads it. */
class ColorProvider(@JvmField val ref: AtomicReference<Any?>)
