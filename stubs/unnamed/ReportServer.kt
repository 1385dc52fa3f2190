package unnamed

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the report upload server: a small HTTP server on this machine's loopback address
 * that accepts the app's report POST (ConnectionSupport.post from ReportUploader), stores it and answers
 * with a short JSON receipt. Point the app's report server setting at [baseUrl]. When [apiKey] is
 * not empty, a post without that key in `X-Api-Key` is refused with 401 and not stored.
 */
class ReportServer(private val apiKey: String = "") : Closeable {
    /** One stored post. */
    data class Received(val path: String, val contentType: String?, val apiKey: String?, val body: String)

    /** Every post accepted so far, oldest first. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val answer: String
                val code: Int
                val key = exchange.requestHeaders.getFirst("X-Api-Key")
                when {
                    exchange.requestMethod != "POST" -> {
                        code = 405
                        answer = "{\"error\":\"only POST is accepted\"}"
                    }
                    apiKey.isNotEmpty() && key != apiKey -> {
                        code = 401
                        answer = "{\"error\":\"wrong or missing API key\"}"
                    }
                    else -> {
                        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                        received += Received(
                            exchange.requestURI.path,
                            exchange.requestHeaders.getFirst("Content-Type"),
                            key,
                            body,
                        )
                        code = 201
                        answer = "{\"id\":${received.size},\"stored\":true}"
                    }
                }
                val bytes = answer.toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(code, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        }
        server.start()
    }

    /** The server's base URL, e.g. for the report server setting. */
    val baseUrl: String
        get() {
            val host = server.address.address.hostAddress
            // An IPv6 loopback address goes in brackets in a URL.
            return "http://" + (if (':' in host) "[$host]" else host) + ":" + server.address.port
        }

    override fun close() {
        server.stop(0)
    }
}
