package unnamed

/** Stands for a library interface TaggedHolder implements without using members of it here. */
interface LibraryMarkerInterface
