/*
 * Three helpers for the connection code: a readable label for a USB device, a bounded wait for a
 * permission answer that also polls, and an HTTP POST that runs on the IO dispatcher and always
 * disconnects. awaitPolling takes its caller's continuation directly, so code that is not a
 * suspend function can still run the wait.
 */
package unnamed

import android.content.Context
import android.hardware.usb.UsbDevice
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * USB device names for messages, the wait behind AndroidStateHelper.requestPermission, and the
 * HTTP post that uploads a report.
 */
object ConnectionSupport {

    /** The product name (or the device path when it has none) with its vendor and product id. */
    @JvmStatic
    fun describe(device: UsbDevice): String {
        // A blank product name counts as missing, so the label falls back to the device path.
        val name = device.productName?.takeIf { it.isNotBlank() } ?: device.deviceName
        // Ids print as four lowercase hex digits: vendor 28 and product 47 give (001c:002f).
        return String.format(Locale.ROOT, "%s (%04x:%04x)", name, device.vendorId, device.productId)
    }

    /**
     * Waits up to [timeoutMillis] for [deferred], checking [poll] every [intervalMillis] in case
     * the answer comes without a broadcast. Gives the deferred's value, true once [poll] holds, or
     * [poll]'s last answer when the time is up; the deferred may still be pending afterwards.
     * Takes the caller's continuation and returns COROUTINE_SUSPENDED while it waits.
     */
    @JvmStatic
    fun awaitPolling(
        deferred: CompletableDeferred<Boolean>,
        timeoutMillis: Long,
        intervalMillis: Long,
        poll: () -> Boolean,
        continuation: Continuation<Any?>,
    ): Any? {
        // With timeoutMillis 3000 and intervalMillis 500, poll runs after each empty 500 ms slice,
        // about six times in all. If nothing has answered by then, poll runs once more through ?:
        // poll().
        val wait: suspend () -> Any? = {
            withTimeoutOrNull(timeoutMillis) {
                var answer: Boolean? = null
                while (answer == null) {
                    answer = withTimeoutOrNull(intervalMillis) { deferred.await() }
                    // A false poll keeps the loop going, so only the deferred's own value or the
                    // final poll can end the wait with false.
                    if (answer == null && poll()) answer = true
                }
                answer
            } ?: poll()
        }
        // Returns the lambda's result at once when it finishes without suspending. Otherwise it
        // returns COROUTINE_SUSPENDED, and the continuation is resumed later.
        return wait.startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * Posts [body] as [contentType] to [url], with [apiKey] in the `X-Api-Key` header when it is
     * not empty, and gives the server's answer. Fails with an IOException when the server answers
     * with anything but a 2xx status.
     */
    @JvmStatic
    suspend fun post(context: Context, url: String, body: String, contentType: String, apiKey: String): String =
        withContext(Dispatchers.IO) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 15_000
                connection.readTimeout = 30_000
                connection.setRequestProperty("Content-Type", "$contentType; charset=utf-8")
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("User-Agent", context.packageName)
                if (apiKey.isNotEmpty()) connection.setRequestProperty("X-Api-Key", apiKey)
                val bytes = body.toByteArray(Charsets.UTF_8)
                // The declared length is the UTF-8 byte count, not the character count: the body
                // "é" sends 2 bytes.
                connection.setFixedLengthStreamingMode(bytes.size)
                connection.outputStream.use { it.write(bytes) }
                val code = connection.responseCode
                // A non-2xx body comes from errorStream, which can be null, and that case reads as
                // an empty answer.
                val stream = if (code in 200..299) connection.inputStream else connection.errorStream
                val answer = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
                if (code !in 200..299) {
                    throw IOException("The report server answered $code" + if (answer.isBlank()) "." else ": $answer")
                }
                answer
            } finally {
                connection.disconnect()
            }
        }
}
