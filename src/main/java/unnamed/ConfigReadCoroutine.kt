/*
 * Builds suspend blocks that each ask the instrument for one item of configuration and return the
 * decoded reply. Nothing is sent until a caller invokes a returned block. Two blocks send a built
 * request straight through the connection with a reply check, and three go through the
 * instrument's request helper.
 */
package unnamed

/**
 * Suspend blocks that read configuration data through a [RequestHolder].
 */
internal object ConfigReadCoroutine {
    /**
     * The !! makes the block throw NullPointerException whenever exchange returns null, so
     * decodeReply never sees a null reply here.
     */
    fun readFirmware(holder: Pro800Instrument): suspend () -> Any? = {
        val request = Pro800Sysex.query(8, 0)
        val check = ResponseCheck(12)
        decodeReply(holder.connection.exchange(request, "firmware", receiveFilter = check)!!)
    }

    fun readSettings(holder: Pro800Instrument): suspend () -> Any? = {
        val request = Pro800Sysex.dumpRequest(510)
        val check = ResponseCheck(13)
        decodeReply(holder.connection.exchange(request, "settings", receiveFilter = check)!!)
    }

    fun readStatus(holder: Pro800Instrument): suspend () -> Any? = {
        decodeReply(holder.request(2, 3))
    }

    fun readBlock(holder: Pro800Instrument): suspend () -> Any? = {
        decodeReply(holder.request(6, 7))
    }

    fun readVersion(holder: Pro800Instrument): suspend () -> Any? = {
        decodeReply(holder.request(4, 5))
    }
}
