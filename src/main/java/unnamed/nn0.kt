package unnamed

/**
 * An event of a preset listing, as [CollectorWrapper] variant 0 collects them: a batch of entries ([mn0]), an
 * entry that failed to read ([kn0]), the end of the listing ([jn0]) or progress ([ln0]).
 */
interface nn0
