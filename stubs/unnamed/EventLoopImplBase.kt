package unnamed

/** Stands for kotlinx's EventLoopImplBase (internal), the event loop a delayed task resumes on. */
abstract class EventLoopImplBase
