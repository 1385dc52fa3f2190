package unnamed

/** Stands for the unidentified library value SectionComposable hands its background binding (unused by it). */
class ValueKey
