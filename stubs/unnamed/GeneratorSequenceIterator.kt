package unnamed

/** Stands for the stdlib's GeneratorSequence iterator (private there): the seed, then next applied until null. */
class GeneratorSequenceIterator(sequence: TreeTraversal) :
    Iterator<Any?> by generateSequence({ (sequence.source as Function0Bridge).invoke() }, { (sequence.option as Function1Bridge).invoke(it) }).iterator()
