package unnamed

/** Bridges java.util.concurrent.atomic.AtomicInteger (the close-once flag of AndroidStateHelper kind 0). */
typealias AtomicState = java.util.concurrent.atomic.AtomicInteger
