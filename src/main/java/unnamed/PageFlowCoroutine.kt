package unnamed

/**
 * Walks the window's linked pages from its head, recording each visited offset
 * before yielding the page stored there.
 */
internal fun emitPages(plan: PagePlan, receipts: PageRegistry): Sequence<Any?> = sequence {
    val links = plan.window.links
    var offset = plan.window.offset

    // Int.MAX_VALUE marks the end of the chain.
    while (offset != Int.MAX_VALUE) {
        // The next offset sits in bits 31 to 61 of the link word.
        val next = ((links[offset] shr 31) and 0x7fffffffL).toInt()
        // Set before yielding, so a consumer sees the offset of the page it receives.
        receipts.offset = offset
        yield(plan.window.pages[offset])
        offset = next
    }
}
