package unnamed

/** Stands for the stdlib's GeneratorSequence iterator (private there): the seed, then next applied until null. */
class GeneratorSequenceIterator(sequence: TreeTraversal) :
    Iterator<Any?> by generateSequence({ (sequence.source as gi0).invoke() }, { (sequence.option as ri0).invoke(it) }).iterator()
