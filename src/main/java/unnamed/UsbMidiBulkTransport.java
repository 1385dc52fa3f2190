package unnamed;

public final class UsbMidiBulkTransport implements MidiPortHandle {

    public static final int[] STATE_TABLE = {-1, -1, 2, 3, 3, 1, 2, 3, 3, 3, 3, 3, 2, 2, 3, 1};

    public final MidiOut midiOut;
    public final int cable;
    public final SysExSink channel;
    public final ReceiveFlow receiveFlow;
    public final boolean open;
    public final Job job;

    public volatile boolean usbStopped;

    public UsbMidiBulkTransport(MidiOut midiOut, int cable, CoroutineScope scope) {
        this.midiOut = midiOut;
        this.cable = cable;
        // The channel holds up to 8192 elements. When it is full, the oldest are dropped instead
        // of suspending the sender.
        this.channel = ChannelFactory.create(0, 8192, BufferOverflow.DROP_OLDEST);
        this.receiveFlow = new ReceiveFlow(channel);
        this.open = true;
        // The receive loop starts as soon as the transport is built. Closing cancels it and runs
        // the mapper once the job completes.
        this.job = AsyncRunner.launch(scope, null, new ReceiveLoop(this, null), 3);
    }

    @Override
    public final IncomingStream getIncoming() {
        return this.receiveFlow;
    }

    @Override
    public final boolean isOpen() {
        return this.open;
    }

    @Override
    public final void close() {
        JobHandle job = this.job;
        job.cancel(null);
        job.invokeOnCompletion(new ByteMapper(this, (byte)18));
    }

    @Override
    public final Object send(byte[] bytes, ContinuationBase continuation) {
        // Only whole SysEx messages go out: at least two bytes, starting 0xF0 and ending 0xF7.
        // Anything else is logged and returns null unsent.
        if (bytes.length >= 2) {
            if (bytes.length == 0) {
                Logger.warn("Array is empty.");
                return null;
            }

            if (bytes[0] == (byte) 240 && ArrayUtils.lastByte(bytes) == (byte) 247) {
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
                    byte[] arr = new byte[(bytes.length + 2) / 3 * 4];

                    // Pack the message into 4-byte USB-MIDI packets, three data bytes each.
                    while(true) {
                        int remaining = bytes.length - readIndex;
                        if (remaining <= 3) {
                            // The final header is code index 5, 6 or 7 for 1, 2 or 3 closing
                            // bytes. Unused packet bytes stay zero.
                            arr[offset] = (byte)(remaining + 4 | cableBits);

                            for(int index = 0; index < remaining; ++index) {
                                arr[offset + 1 + index] = bytes[readIndex + index];
                            }

                            Scheduler defaultScheduler = DispatcherDefaults.defaultScheduler;
                            // The write runs on the IO dispatcher. The suspended marker is passed
                            // through; otherwise Unit is returned.
                            Object result = AsyncRunner.withContext(DispatcherProvider.io, new SendTask(this, arr, null, (byte)6), continuation);
                            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                        }

                        // Code index 4 marks a SysEx start or continuation packet carrying three
                        // bytes.
                        arr[offset] = (byte)(4 | cableBits);
                        arr[offset + 1] = bytes[readIndex];
                        arr[offset + 2] = bytes[readIndex + 1];
                        arr[offset + 3] = bytes[readIndex + 2];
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
            RadixUtil.checkRadix(16);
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
