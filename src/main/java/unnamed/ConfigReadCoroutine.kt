package unnamed

/**
 * Suspend blocks that read configuration data through a [RequestHolder].
 */
internal object ConfigReadCoroutine {
    /**
     * Firmware and settings build their own request and ResponseCheck and call exchange with a
     * label; the other reads pass a code pair to holder.request.
     */
    fun readFirmware(holder: RequestHolder): suspend () -> Any? = {
        val request = commandRequest(8, 0)
        val check = ResponseCheck(12)
        decodeResponse(exchange(holder.channel, request, "firmware", 0L, null, check))
    }

    fun readSettings(holder: RequestHolder): suspend () -> Any? = {
        val request = sizedRequest(510)
        val check = ResponseCheck(13)
        decodeResponse(exchange(holder.channel, request, "settings", 0L, null, check))
    }

    fun readStatus(holder: RequestHolder): suspend () -> Any? = {
        decodeResponse(holder.request(2, 3))
    }

    fun readBlock(holder: RequestHolder): suspend () -> Any? = {
        decodeResponse(holder.request(6, 7))
    }

    fun readVersion(holder: RequestHolder): suspend () -> Any? = {
        decodeResponse(holder.request(4, 5))
    }
}
