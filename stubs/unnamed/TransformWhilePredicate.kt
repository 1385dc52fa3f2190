package unnamed

/** Stands for the predicate lambda of kotlinx.coroutines.flow transformWhile. */
class TransformWhilePredicate
