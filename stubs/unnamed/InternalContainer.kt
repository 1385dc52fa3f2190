package unnamed

/** Stands for a Compose internal container (TaggedHolder tag 27 holds two; identity unknown). */
class InternalContainer
