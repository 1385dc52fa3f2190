package unnamed;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.CharsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class UsbMidiBulkTransport implements MidiPortHandle {

    public static final int[] PACKET_DATA_LENGTHS = {-1, -1, 2, 3, 3, 1, 2, 3, 3, 3, 3, 3, 2, 2, 3, 1};

    public final UsbInterfaceHandle usbInterface;
    public final int cable;
    public final MutableSharedFlow incomingFlow;
    public final SharedFlow receiveFlow;
    public final boolean open;
    public final Job job;

    public volatile boolean usbStopped;

    public UsbMidiBulkTransport(UsbInterfaceHandle usbInterface, int cable, CoroutineScope scope) {
        this.usbInterface = usbInterface;
        this.cable = cable;
        // The flow holds up to 8192 elements. When it is full, the oldest are dropped instead
        // of suspending the sender.
        this.incomingFlow = SharedFlowKt.MutableSharedFlow(0, 8192, BufferOverflow.DROP_OLDEST);
        this.receiveFlow = FlowKt.asSharedFlow(incomingFlow);
        this.open = true;
        // The receive loop starts as soon as the transport is built. Closing cancels it and runs
        // the mapper once the job completes.
        this.job = AsyncRunner.launch(scope, null, new ReceiveLoop(this, null), 3);
    }

    @Override
    public final Flow getIncoming() {
        return this.receiveFlow;
    }

    @Override
    public final boolean isOpen() {
        return this.open;
    }

    @Override
    public final String serialNumber() {
        return this.usbInterface.connection.getSerial();
    }

    @Override
    public final void close() {
        Job job = this.job;
        job.cancel(null);
        job.invokeOnCompletion(new ByteMapper(this, (byte)18));
    }

    @Override
    public final Object send(byte[] bytes, Continuation continuation) {
        // Only whole SysEx messages go out: at least two bytes, starting 0xF0 and ending 0xF7.
        // Anything else is logged and returns null unsent.
        if (bytes.length >= 2) {
            if (bytes.length == 0) {
                ArraysKt.last(bytes);
                return null;
            }

            if (bytes[0] == (byte) 240 && ArraysKt.last(bytes) == (byte) 247) {
                // A stopped USB link fails the send before any packing happens.
                if (this.usbStopped) {
                    throw new DeviceException("The instrument's USB connection stopped delivering data. Unplug the USB cable, plug it back in and try again.", null);
                } else {
                    // The cable number sits in the high nibble of every packet header.
                    int cableBits = this.cable << 4;
                    int readIndex = 0;
                    int offset = 0;
                    // The size rounds up to whole 4-byte packets. For example, 7 bytes gives
                    // (7+2)/3*4 = 12, which is three packets.
                    byte[] packets = new byte[(bytes.length + 2) / 3 * 4];

                    // Pack the message into 4-byte USB-MIDI packets, three data bytes each.
                    while(true) {
                        int remaining = bytes.length - readIndex;
                        if (remaining <= 3) {
                            // The final header is code index 5, 6 or 7 for 1, 2 or 3 closing
                            // bytes. Unused packet bytes stay zero.
                            packets[offset] = (byte)(remaining + 4 | cableBits);

                            for(int index = 0; index < remaining; ++index) {
                                packets[offset + 1 + index] = bytes[readIndex + index];
                            }

                            // The write runs on the IO dispatcher. The suspended marker is passed
                            // through; otherwise Unit is returned.
                            Object result = BuildersKt.withContext(Dispatchers.getIO(), new SendTask(this, packets, null, (byte)6), continuation);
                            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                        }

                        // Code index 4 marks a SysEx start or continuation packet carrying three
                        // bytes.
                        packets[offset] = (byte)(4 | cableBits);
                        packets[offset + 1] = bytes[readIndex];
                        packets[offset + 2] = bytes[readIndex + 1];
                        packets[offset + 3] = bytes[readIndex + 2];
                        readIndex += 3;
                        offset += 4;
                    }
                }
            }
        }

        int length = bytes.length;
        Byte firstByte;
        if (bytes.length == 0) {
            firstByte = null;
        } else {
            firstByte = bytes[0];
        }

        String hex;
        if (firstByte != null) {
            byte value = (byte)firstByte;
            CharsKt.checkRadix(16);
            // The first byte is masked to 0..255 so negative bytes print as two hex digits.
            hex = Integer.toString(value & 255, 16);
            hex.getClass();
        } else {
            hex = null;
        }

        CoroutineUtil.log("UsbMidiBulkTransport sends complete F0..F7 messages; got ", length, " bytes starting ", hex);
        return null;
    }
}
