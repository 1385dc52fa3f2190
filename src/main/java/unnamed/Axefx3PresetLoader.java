/*
 * Supplies the "axefx3" preset source. Catalog entries come from a JSON-backed store. createDevice
 * reads a preset model from the same store, loads the blank preset asset and splits it into SysEx
 * messages at each 0xF7 byte. It rejects trailing bytes and any count other than 17 messages, then
 * builds the instrument from the first 16 messages with the last one kept apart. Any throwable
 * raised inside createDevice leaves through rethrow unchanged.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class Axefx3PresetLoader implements PresetSource {
    public static final Axefx3PresetLoader INSTANCE = new Axefx3PresetLoader();
    /**
     * Assigned in the static block at the end of the class, after INSTANCE is built, so
     * construction must not read it.
     */
    public static final FilePresetStore presetFile;

    @Override
    public final String getId() {
        return "axefx3";
    }

    @Override
    public final List getCatalogEntries(Context context) {
        return ((PresetIndex) presetFile.load(context)).entries;
    }

    @Override
    public final InstrumentConnection createDevice(Context context, CatalogModel catalogModel, DeviceSession deviceSession) {
        try {
            byte[] data;
            PresetModel presetModel = (PresetModel) Delay.readModel(presetFile, context, PresetModel.Companion.serializer());
            InputStream stream = context.getAssets().open("axefx3_empty_preset.bin");
            try {
                // If reading fails, closeFinally closes the stream with the failure attached and
                // the failure is rethrown; on success the stream is closed just after.
                data = ByteStreamsKt.readBytes(stream);
            } catch (Throwable failure) {
                CloseableKt.closeFinally(stream, failure);
                throw failure;
            }
            stream.close();
            List<byte[]> messages = new ArrayList<>();
            int length = data.length;
            int start = 0;
            int index = 0;
            // Example: bytes F0 a F7 F0 b F7 give two 3-byte messages, and start ends at 6, equal
            // to the length.
            while (true) {
                if (index >= length) {
                    break;
                }
                // Each SysEx message ends with 0xF7.
                if (data[index] == -9) {
                    // The end index is exclusive, so index + 1 keeps the closing 0xF7 inside its
                    // message. After that, start marks where the next message starts.
                    int end = index + 1;
                    messages.add(ArraysKt.copyOfRange(data, start, end));
                    start = end;
                }
                index++;
            }
            // Bytes after the last 0xF7 leave start short of the length. An empty file passes this
            // check but then fails the count check with 0.
            if (start != data.length) {
                CoroutineUtil.illegalArgument("The data ends in the middle of a SysEx message.");
                return null;
            } else if (messages.size() != 17) {
                Logger.failWith(messages.size() + ".", "An Axe-Fx III preset is 17 SysEx messages; this has ");
                return null;
            } else {
                // A non-null text from findError is reported as the reason the preset is rejected.
                String error = Lists.findError(messages);
                if (error != null) {
                    CoroutineUtil.illegalArgument(error);
                    return null;
                }
                // With 17 messages, dropLast leaves 16 in the list and last holds the seventeenth;
                // the full data array is passed as a copy.
                PresetBundle blankPreset = new PresetBundle(Arrays.copyOf(data, data.length), CollectionsKt.dropLast(messages, 1), (byte[]) CollectionsKt.last(messages));
                return new AxeFx3Instrument(Delay.connect(deviceSession, "An Axe-Fx III", catalogModel.displayName, new SysExBuffer(4096)), presetModel, blankPreset, catalogModel.id, catalogModel.displayName, new PresetDetailBuilder(context));
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    static {
        presetFile = new FilePresetStore(PresetIndex.Companion.serializer(), "fractal_axefx3.json");
    }
}
