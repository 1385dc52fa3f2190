package unnamed

/** Stands for OrderedScatterSet's storage: links = nodes (next index in bits 31-61), offset = head, pages = elements. */
class PageWindow(val links: LongArray, val offset: Int, val pages: Array<Any?>)
