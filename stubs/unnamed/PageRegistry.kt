package unnamed

/** Stands for the OrderedScatterSet iterator's state (offset = the current index, for remove). */
class PageRegistry {
    var offset: Int = -1
}
