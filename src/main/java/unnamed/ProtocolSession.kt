package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Engine that runs one SysEx exchange at a time.
 *
 * @param port The instrument's MIDI port.
 * @param scope The caller's scope; cancelled on [close].
 */
class ProtocolSession internal constructor(
    private val port: MidiPortHandle,
    val scope: CoroutineScope,
    override val parser: SysExBuffer,
    private val maxAttempts: Int = 1,
) : SysExSession {
    // Carries what the port receives to whoever waits for an answer.
    // Drop-oldest so a slow reader can't build up an unbounded backlog.
    private val channel = MutableSharedFlow<ByteArray>(0, 512, BufferOverflow.DROP_OLDEST)

    override val sink get() = channel

    override var bytesReceived = 0L
    /**
     * This lock keeps exchanges from overlapping, so one caller's reply can't be taken by another.
     */
    private val mutex = Mutex()

    @Volatile
    private var lastActivity = 0L

    private val timeout = 2.seconds

    init {
        // Relays everything the port receives into [channel], split into whole SysEx messages.
        scope.launch { port.incoming.collect(EventRouter(this@ProtocolSession, 8)) }
    }

    /**
     * Cancels [scope] and closes the port.
     */
    internal fun close() {
        // Cancelling the scope stops the relay before the port closes.
        scope.cancel()
        port.close()
    }

    /** Whether the port is still open. */
    fun isOpen(): Boolean = port.isOpen()

    /** The serial number Android reports for the instrument behind the port, or null. */
    fun serialNumber(): String? = port.serialNumber()

    // Lets stray input pass for [settleTime] before the next attempt.
    private suspend fun settle() {
        withTimeoutOrNull(settleTime) { channel.collect { } }
    }

    companion object {

        const val INITIAL_STATE = 0x00
        private const val TAG = "SysExExchange"
        private val settleTime = 50.milliseconds
    }

    /**
     * Sends [bytes], then waits for the instrument's answer to it.
     *
     * An attempt that goes unanswered within the timeout resets the port;
     * up to [maxAttempts] further attempts follow.
     *
     * @throws DamagedAnswerException A reply came back that [receiveFilter]
     *   turned down, and no attempt was answered.
     * @throws NoAnswerException No attempt was answered in time.
     */
    suspend fun exchange(
        bytes: ByteArray,
        name: String,
        timeout: Duration = this.timeout,
        maxAttempts: Int = this.maxAttempts,
        messageFilter: SysExFilter = { it.firstOrNull() == 0xF0.toByte() },
        receiveFilter: SysExFilter,
    ): ByteArray? = mutex.withLock {
        // On a throttled port the transfer time comes on top of the timeout.
        val effectiveTimeout = timeout + timeoutFor(bytes.size + 4096)
        // Set once a reply came back that [receiveFilter] turned down.
        var damaged = false
        // The range 0..maxAttempts runs maxAttempts + 1 times, so the default of 1 gives two
        // attempts.
        for (attempt in 0..maxAttempts) {
            if (attempt > 0) {
                Log.w(TAG, "retrying '$name' (attempt ${attempt + 1})")
                // Waits settleTime without taking anything, so a late answer to the previous attempt
                // isn't read as this attempt's reply.
                settle()
            }
            val reply = withTimeoutOrNull(effectiveTimeout) {
                // Subscribing before sending means a reply that arrives straight after the send is
                // still seen, because the shared flow replays nothing to late collectors.
                channel.onSubscription { sendBytes(bytes, name) }.first { message ->
                    if (!messageFilter(message)) return@first false
                    // Only messages that pass messageFilter count. If one of them fails
                    // receiveFilter, it marks the reply as damaged and waiting goes on.
                    receiveFilter(message).also { if (!it) damaged = true }
                }
            }
            if (reply != null) return@withLock reply
            // Every unanswered attempt resets the port, the last one included, before giving up.
            recoverPort(name)
        }
        if (damaged) {
            throw DamagedAnswerException(
                "The instrument's answer while $name arrived damaged on every attempt.",
                null,
            )
        }
        throw NoAnswerException(name)
    }

    /**
     * Sends all [messages], pausing [idleTimeout] between them, then waits
     * for the first reply that passes [receiveFilter].
     *
     * @throws NoAnswerException Nothing usable arrived in time.
     */
    suspend fun exchangeAfterAll(
        messages: List<ByteArray>,
        name: String,
        timeout: Duration,
        idleTimeout: Duration,
        receiveFilter: SysExFilter,
    ): ByteArray? = mutex.withLock {
        // An empty list throws IllegalArgumentException before anything is sent.
        require(messages.isNotEmpty()) { "exchangeAfterAll needs at least one message to send" }
        val transmitSize = messages.sumOf(ByteArray::size)
        val effectiveTimeout = timeout + timeoutFor(transmitSize)
        withTimeoutOrNull(effectiveTimeout) {
            channel.onSubscription {
                messages.forEachIndexed { index, message ->
                    if (index > 0) delay(idleTimeout)
                    sendBytes(message, name)
                }
            }.first { receiveFilter(it) }
        } ?: run {
            recoverPort(name)
            throw NoAnswerException(name)
        }
    }

    /**
     * Like [exchange], but collects every message the instrument sends that
     * passes [messageFilter], until one passes [receiveFilter] or, once
     * something has arrived, nothing more comes within [idleTimeout].
     *
     * @throws NoAnswerException The sequence didn't end within [timeout].
     */
    @Throws(NoAnswerException::class)
    suspend fun exchangeSequence(
        bytes: ByteArray,
        name: String,
        timeout: Duration,
        idleTimeout: Duration?,
        messageFilter: SysExFilter,
        receiveFilter: SysExFilter,
    ): List<ByteArray> = mutex.withLock {
        val messages = mutableListOf<ByteArray>()
        // The quiet spell also gets the transfer time of 4096 bytes when the port is throttled.
        val effectiveIdle = idleTimeout?.let { it + timeoutFor(4096) }
        val effectiveTimeout = timeout + timeoutFor(bytes.size)
        val got = withTimeoutOrNull(effectiveTimeout) {
            coroutineScope {
                // An unlimited inbox keeps the listener from suspending while the loop handles a
                // message, so nothing is missed.
                val inbox = Channel<ByteArray>(Channel.UNLIMITED)
                val listener = launch {
                    channel.onSubscription { sendBytes(bytes, name) }
                        .collect { if (messageFilter(it)) inbox.send(it) }
                }
                var last: ByteArray? = null
                while (true) {
                    // After the first message, a quiet spell of effectiveIdle ends the sequence.
                    val message = (
                        if (effectiveIdle == null || last == null) inbox.receive()
                        else withTimeoutOrNull(effectiveIdle) { inbox.receive() }
                    ) ?: break
                    messages += message
                    last = message
                    if (receiveFilter(message)) break
                }
                // collect on the shared flow never ends by itself, so coroutineScope would not
                // return until the listener is cancelled.
                listener.cancel()
                last
            }
        }
        // A null result means only the overall timeout fired. The loop can end early only after at
        // least one message, so a non-null result always comes with a non-empty list.
        if (got == null) {
            Log.w(TAG, "'$name': sequence never terminated (${messages.size} messages in)")
            recoverPort(name)
            throw NoAnswerException(name)
        }
        messages
    }

    /**
     * Writes [bytes] to the port without waiting for an answer.
     */
    suspend fun send(bytes: ByteArray, name: String = "sending a message") = mutex.withLock {
        sendBytes(bytes, name)
    }

    /**
     * On a throttled port, 4096 bytes adds 4096 * 1000 / 1500 = 2730 ms. Integer division drops
     * the fraction.
     */
    private fun timeoutFor(size: Int): Duration = when {
        // Transfer time at 1500 bytes per second.
        port.isThrottled() -> (size * 1000L / 1500L).milliseconds
        else -> Duration.ZERO
    }

    /** Resets the port after [name] went unanswered; failures are only logged. */
    private suspend fun recoverPort(name: String) {
        try {
            port.reset()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Couldn't recover the port after '$name' went unanswered", e)
        }
    }

    private suspend fun sendBytes(bytes: ByteArray, operation: String) {
        try {
            port.send(bytes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: DeviceException) {
            throw e
        } catch (e: Exception) {
            throw ConnectionFailedException(e.message ?: "The connection failed while $operation", e)
        }
    }
}
