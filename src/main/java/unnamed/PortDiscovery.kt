package unnamed

import android.app.Application
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.util.Log
import kotlinx.coroutines.withTimeoutOrNull

/**
 * kind 0 pairs with a TaggedHolder and MIDI ports, kind 1 with an AndroidStateHelper and USB
 * devices; services is cast according to kind throughout.
 */
class PortDiscovery private constructor(
    val kind: Byte,
    val services: Any,
) {
    constructor(application: Application) : this(0, TaggedHolder(application))

    constructor(helper: AndroidStateHelper) : this(1, helper)

    fun transportType(): PortType =
        if (kind == 0.toByte()) PortType.MIDI else PortType.USB

    /**
     * Identifies which of the requests the MIDI device answers to.
     *
     * Requests are grouped by port index; each group's port is opened once and probed against
     * every request of the group, in the given order. Ports that fail to open are skipped.
     *
     * @return the first request whose probe succeeded, or null if none did.
     */
    suspend fun probeMidiPorts(handle: MidiDeviceHandle, requests: List<CatalogModel>): CatalogModel? {
        // Insertion order keeps ports probed in the order their first request appears in the list.
        val byPort = LinkedHashMap<Int, MutableList<CatalogModel>>()
        for (item in requests) {
            val index = (item.descriptor as MidiPortDescriptor).portIndex
            byPort.getOrPut(index) { mutableListOf() }.add(item)
        }
        for ((index, portRequests) in byPort) {
            val port = try {
                (services as TaggedHolder).openPort(handle, index) as MidiPortHandle
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("MidiDiscovery", "Couldn't open ${handle.info.describeMidiDevice()} port $index to identify it", e)
                continue
            }
            try {
                for (candidate in portRequests) {
                    val descriptor = candidate.descriptor as MidiPortDescriptor
                    if (probePort(port, descriptor)) return candidate
                }
            } finally {
                // Runs on a match, a failed probe and cancellation alike, so each port opened here
                // is always closed before the next one is opened.
                port.close()
            }
        }
        return null
    }

    /**
     * Opens the device of a candidate: a MIDI port at the request's port index, or a USB interface
     * once permission for the device was granted.
     *
     * @return the opened session, or null if the candidate doesn't fit this kind of discovery.
     * @throws SecurityException if USB permission was denied.
     */
    suspend fun open(match: DiscoveredInstrument): DeviceSession? {
        return when (kind) {
            0.toByte() -> {
                val handle = match.handle as? MidiDeviceHandle ?: run {
                    CoroutineUtil.logWithPrefix(match.name, "Not a MIDI candidate: ")
                    return null
                }
                val port = (services as TaggedHolder).openPort(
                    port = handle,
                    portIndex = (match.profile.descriptor as? MidiPortDescriptor)?.portIndex ?: 0,
                ) as MidiPortHandle
                // A match whose device key differed from the request's expected key is handed out
                // wrapped in GuardedPortHandle.
                if (match.mismatch != null) GuardedPortHandle(port) else port
            }
            else -> {
                val holder = services as AndroidStateHelper
                val device = match.handle as? UsbDevice ?: run {
                    CoroutineUtil.logWithPrefix(match.name, "Not a USB candidate: ")
                    return null
                }
                if (!holder.requestPermission(device)) {
                    throw SecurityException("USB permission was denied for ${displayNameOf(device)}.")
                }
                val usbDescriptor = match.profile.descriptor as? UsbPortDescriptor ?: run {
                    CoroutineUtil.logWithPrefix(match.name, "Not a USB-matched instrument: ")
                    return null
                }
                holder.openDevice(
                    device,
                    usbDescriptor.interfaceNumber,
                    usbDescriptor.settingIndex,
                )
            }
        }
    }

    /** Probes the port with the descriptor's payload, giving up after 600 ms. */
    suspend fun probePort(port: MidiPortHandle, descriptor: MidiPortDescriptor): Boolean {
        // Prepared before the timeout starts, so only the probe exchange counts against the 600
        // ms.
        val buffer = SysExBuffer()
        val payloadBytes = AsyncRunner.encodePayload(descriptor.payload)
        // A timeout yields null, which is reported as a failed probe.
        return withTimeoutOrNull(600L) {
            probeBody(port, descriptor, buffer, payloadBytes)
        } ?: false
    }

    /**
     * Pairs enumerated devices with the requests they match: MIDI ports by a payload probe,
     * skipping virtual ports and ports of devices claimed over USB, and USB devices by vendor and
     * product id.
     */
    suspend fun discover(requests: List<CatalogModel>): List<DiscoveredInstrument> {
        return when (kind) {
            0.toByte() -> {
                val midiCandidates = requests.filter { it.descriptor is MidiPortDescriptor }
                // Returns before touching MidiManager when no request is for a MIDI port.
                if (midiCandidates.isEmpty()) return emptyList()

                // A missing MidiManager is treated as having no devices.
                val handles = ((services as TaggedHolder).first as MidiManager?)?.devices?.map {
                    MidiDeviceHandle(it)
                } ?: emptyList<MidiDeviceHandle>()

                // Vendor and product pairs of requests matched over USB; MIDI ports of those
                // devices are never probed here.
                val claimedOverUsb = requests.mapNotNull { request ->
                    (request.descriptor as? UsbPortDescriptor)?.let {
                        PortKey(it.vendorId, it.productId)
                    }
                }.toSet()
                val (virtual, physical) = handles.partition { it.info.type == MidiDeviceInfo.TYPE_VIRTUAL }
                val (claimed, unknown) = physical.partition {
                    val key = it.key()
                    // A port without a key is never treated as claimed.
                    key != null && key in claimedOverUsb
                }

                val ordered = unknown.sortedWith(portProbeOrder(midiCandidates))
                Log.i(
                    "MidiDiscovery",
                    "Probing ${ordered.size} of ${handles.size} MIDI ports; " +
                        "skipped ${virtual.size} virtual and ${claimed.size} claimed over USB",
                )
                ordered.mapNotNull { handle ->
                    // A request tied to a USB device only fits ports of that device.
                    val hostSpecificInstruments = midiCandidates.filter {
                        val usb = (it.descriptor as MidiPortDescriptor).usbDescriptor
                        usb == null || handle.key() == PortKey(usb.vendorId, usb.productId)
                    }
                    val eligible = hostSpecificInstruments.sortedWith(requestProbeOrder(handle))
                    // Ports no request fits are skipped without being opened.
                    if (eligible.isEmpty()) return@mapNotNull null
                    probeMidiPorts(handle, eligible)?.let { request ->
                        val info = handle.info
                        // Ports hosted on a USB device are labelled like USB matches; others by
                        // their MIDI id.
                        val usbDevice = info.properties?.get("usb_device") as? UsbDevice
                        val portLabel = if (usbDevice != null) deviceKeyOf(usbDevice) else "midi:${info.id}"
                        val midiDescriptor = request.descriptor as? MidiPortDescriptor
                        val expectedKey = midiDescriptor?.portKey
                        // A request without an expected key always counts as matched; otherwise a
                        // differing key is recorded as a mismatch naming the device.
                        val matched = if (midiDescriptor == null || expectedKey == null) true else (handle.key() == expectedKey)
                        DiscoveredInstrument(
                            profile = request, name = request.displayName,
                            transportType = PortType.MIDI, id = portLabel,
                            handle = handle, mismatch = if (matched) null else handle.info.describeMidiDevice(),
                        )
                    }
                }
            }
            else -> {
                val holder = services as AndroidStateHelper
                val usbCandidates = requests.mapNotNull { request ->
                    (request.descriptor as? UsbPortDescriptor)?.let { Pair(it, request) }
                }
                (holder.holder as UsbManager).deviceList.values.mapNotNull { device ->
                    val candidate = usbCandidates.firstOrNull {
                        it.first.vendorId == device.vendorId && it.first.productId == device.productId
                    }
                    candidate?.second?.let { request ->
                        DiscoveredInstrument(
                            profile = request, name = request.displayName,
                            transportType = PortType.USB, id = deviceKeyOf(device),
                            handle = device, mismatch = null,
                        )
                    }
                }
            }
        }
    }
}
