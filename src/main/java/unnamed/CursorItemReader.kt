/*
 * Reads every item of one category from a device as a resumable coroutine state machine. It first
 * asks for the item count, then walks a cursor per handle with CURSOR_NEXT_ITEM and fetches each
 * item id it yields with FETCH_ITEM, collecting the payloads in order. Before every device call it
 * copies all loop variables into fields and sets label, so a resumption at label 2 (cursor reply)
 * or 3 (fetch reply) rebuilds the locals and re-enters the shared loop. A step budget and a final
 * count check turn a runaway or short walk into a DeviceException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Reads all items in [category] via the cursor protocol:
 *
 *   1. GET_ITEM_COUNT(category)          → count at offset 4
 *   2. CURSOR_NEXT_ITEM(handle, cursor)  → status + item id (next handle once a slot is empty)
 *   3. FETCH_ITEM(handle, id)            → item bytes
 */
class CursorItemReader(
    val device: NordDevice,
    val category: Int,
    val handleLimit: Int?,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    /**
     * Payloads collected so far, in the order the cursor yields them.
     */
    var items: MutableList<ByteArray>? = null
    var reportedCount = 0
    var handleCount = 0
    var handle = 0
    var cursor = 0
    /**
     * Items fetched on the current handle. An end status on a handle with zero items, once the
     * count is met, ends the walk instead of moving to the next handle.
     */
    var slotsOnHandle = 0
    /**
     * Step budget computed once from the handle count and reported count; steps counts
     * CURSOR_NEXT_ITEM requests against it.
     */
    var maxSteps = 0
    var steps = 0
    /**
     * Last item id on the current handle, sent as the cursor position; -1 means start of the
     * handle.
     */
    var itemId = 0
    var label: Byte = 0

    /**
     * Builds a new instance with the given completion and starts it at label 0 with a successful
     * Unit result.
     */
    override fun invoke(value: Any?): Any? {
        val completion = value as Continuation<Any?>?
        val category = this.category
        val handleLimit = this.handleLimit
        return CursorItemReader(device, category, handleLimit, completion).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val result: Any? = outcome.getOrThrow()
        val label = this.label
        val category = this.category
        val device = this.device
        val suspended = COROUTINE_SUSPENDED
        var reportedCount: Int
        var items: MutableList<ByteArray>
        var handleCount: Int
        var handle: Int
        var maxSteps: Int
        var slotsOnHandle = 0
        var steps: Int
        var itemId: Int
        var walkCursor = true
        // Labels 0 and 1 share the setup: 0 sends GET_ITEM_COUNT, and 1 arrives with its reply
        // already in result.
        when (label.toInt()) {
            0, 1 -> {
                val countReply: Any?
                if (label.toInt() == 0) {
                    Results.throwOnFailure(result)
                    // The category is sent as 4 big-endian bytes.
                    val request = byteArrayOf(
                        (category ushr 24).toByte(),
                        (category ushr 16).toByte(),
                        (category ushr 8).toByte(),
                        category.toByte()
                    )
                    this.label = 1
                    countReply = device.sendCommand(DeviceCommand.GET_ITEM_COUNT, request, this)
                    if (countReply === suspended) {
                        return suspended
                    }
                } else {
                    Results.throwOnFailure(result)
                    countReply = result
                }
                val data = (countReply as DeviceReply).payload
                // The count is read at offset 4, so at least 8 bytes are required.
                if (data.size < 8) {
                    val message = "Item-count reply for category " + category + " is " + data.size +
                        " bytes, too short for a count field at offset 4"
                    throw DeviceException(message, null)
                }
                reportedCount = u32At(4, data)
                val limit = this.handleLimit
                // Without a handle limit, handles 0 through 255 are walked.
                handleCount = limit ?: 256
                items = ArrayList()
                // Upper bound on cursor steps; exceeding it is treated as a protocol desync.
                maxSteps = handleCount * 8 + Math.max(reportedCount, 1) * 4 + 32
                handle = 0
                slotsOnHandle = 0
                steps = 0
                itemId = -1
            }
            // Resumed with a CURSOR_NEXT_ITEM reply: this repeats the in-loop reply handling
            // before the loop resumes.
            2 -> {
                steps = this.steps
                maxSteps = this.maxSteps
                val slots = this.slotsOnHandle
                val cursor = this.cursor
                handle = this.handle
                handleCount = this.handleCount
                reportedCount = this.reportedCount
                items = this.items!!
                Results.throwOnFailure(result)
                val data = (result as DeviceReply).payload
                val status = u32At(0, data)
                // The cursor reply carries a status at offset 0 and the next item id at offset 8.
                itemId = u32At(8, data)
                if (status != 0) {
                    // A nonzero status ends the current handle. If it held no items and the count
                    // is already met (or unknown as 0), the whole walk stops; otherwise the next
                    // handle starts from cursor -1.
                    if (slots == 0 && (reportedCount == 0 || items.size >= reportedCount)) {
                        walkCursor = false
                    } else {
                        handle++
                        slotsOnHandle = 0
                        itemId = -1
                    }
                } else {
                    // A zero status means an item id was returned: every field is saved and label
                    // 3 set before fetching, so a suspended fetch resumes with the same state.
                    val request = concatBytes(cellBytes(handle), cellBytes(itemId))
                    this.items = items
                    this.reportedCount = reportedCount
                    this.handleCount = handleCount
                    this.handle = handle
                    this.cursor = cursor
                    this.slotsOnHandle = slots
                    this.maxSteps = maxSteps
                    this.steps = steps
                    this.itemId = itemId
                    this.label = 3
                    val fetched = device.sendCommand(DeviceCommand.FETCH_ITEM, request, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                    items.add((fetched as DeviceReply).payload)
                    slotsOnHandle = slots + 1
                }
            }
            // Resumed with a FETCH_ITEM reply: itemId already holds the fetched id, which becomes
            // the next cursor position.
            3 -> {
                itemId = this.itemId
                steps = this.steps
                maxSteps = this.maxSteps
                val slots = this.slotsOnHandle
                handle = this.handle
                handleCount = this.handleCount
                reportedCount = this.reportedCount
                items = this.items!!
                Results.throwOnFailure(result)
                items.add((result as DeviceReply).payload)
                slotsOnHandle = slots + 1
            }
            else -> {
                CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (walkCursor) {
            // The walk continues while handles remain and, if a count was reported, fewer items
            // than that are collected. A reported count of 0 walks every handle until each ends.
            while (handle < handleCount && (reportedCount == 0 || items.size < reportedCount)) {
                // steps is incremented before each cursor request; passing maxSteps aborts the
                // read.
                if (++steps > maxSteps) {
                    val message = "Giving up after " + steps + " cursor steps with " + items.size +
                        " items (count field said " + reportedCount + ") - protocol desync?"
                    throw DeviceException(message, null)
                }
                // The 12-byte request is the handle, the current cursor id, then four zero bytes.
                val request = concatBytes(
                    concatBytes(
                        byteArrayOf((handle ushr 24).toByte(), (handle ushr 16).toByte(), (handle ushr 8).toByte(), handle.toByte()),
                        byteArrayOf((itemId ushr 24).toByte(), (itemId ushr 16).toByte(), (itemId ushr 8).toByte(), itemId.toByte())
                    ),
                    byteArrayOf(0, 0, 0, 0)
                )
                this.items = items
                this.reportedCount = reportedCount
                this.handleCount = handleCount
                this.handle = handle
                // cursor mirrors itemId here and is only read back on a label-2 resumption.
                this.cursor = itemId
                this.slotsOnHandle = slotsOnHandle
                this.maxSteps = maxSteps
                this.steps = steps
                this.label = 2
                val reply = device.sendCommand(DeviceCommand.CURSOR_NEXT_ITEM, request, this)
                if (reply === suspended) {
                    return suspended
                }
                val data = (reply as DeviceReply).payload
                val status = u32At(0, data)
                val nextId = u32At(8, data)
                // This repeats the label-2 reply logic for a reply that arrived without
                // suspending.
                if (status != 0) {
                    if (slotsOnHandle == 0 && (reportedCount == 0 || items.size >= reportedCount)) {
                        break
                    }
                    handle++
                    slotsOnHandle = 0
                    itemId = -1
                } else {
                    val fetchRequest = concatBytes(cellBytes(handle), cellBytes(nextId))
                    this.items = items
                    this.reportedCount = reportedCount
                    this.handleCount = handleCount
                    this.handle = handle
                    this.cursor = itemId
                    this.slotsOnHandle = slotsOnHandle
                    this.maxSteps = maxSteps
                    this.steps = steps
                    // itemId is set to the new id only in the saved state; the local is advanced
                    // after a direct fetch returns.
                    this.itemId = nextId
                    this.label = 3
                    val fetched = device.sendCommand(DeviceCommand.FETCH_ITEM, fetchRequest, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                    items.add((fetched as DeviceReply).payload)
                    slotsOnHandle++
                    itemId = nextId
                }
            }
        }
        // With a nonzero reported count, collecting more or fewer items than it is an error. For
        // example, 5 reported and 4 fetched throws here.
        if (reportedCount != 0 && items.size != reportedCount) {
            val size = items.size
            val message = "category " + category + " reported " + reportedCount + " items but its cursor yielded " +
                size + " - protocol desync?"
            throw DeviceException(message, null)
        }
        return items
    }
}

/** [value] as 4 big-endian bytes, as the Nord's command fields go. */
private fun cellBytes(value: Int): ByteArray = java.nio.ByteBuffer.allocate(4).putInt(value).array()

private fun concatBytes(a: ByteArray, b: ByteArray): ByteArray = a + b
