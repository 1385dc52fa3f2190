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

/**
 * Builds an Axe-Fx III connection from a bundled empty-preset file, which is split into SysEx
 * messages and checked before use.
 */
public final class Axefx3PresetLoader implements PresetSource {
    public static final Axefx3PresetLoader INSTANCE = new Axefx3PresetLoader();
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
    public final InstrumentConnection createDevice(Context context, LoadRequest loadRequest, DeviceSession deviceSession) {
        try {
            byte[] bArr;
            Context context2 = context;
            LoadRequest loadRequest2 = loadRequest;
            PresetModel presetModel = (PresetModel) Delay.readModel(presetFile, context2, PresetModel.Companion.serializer());
            InputStream open = context.getAssets().open("axefx3_empty_preset.bin");
            try {
                bArr = ByteStreamsKt.readBytes(open);
            } catch (Throwable th) {
                // Closes the stream with the failure attached, then rethrows the original error.
                CloseableKt.closeFinally(open, th);
                throw th;
            }
            open.close();
            List<byte[]> arrayList = new ArrayList<>();
            int length = bArr.length;
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                // Each SysEx message ends with 0xF7.
                if (bArr[i2] == -9) {
                    // The end index is exclusive, so i2 + 1 keeps the closing 0xF7 inside its
                    // message. After that, i marks where the next message starts.
                    int i3 = i2 + 1;
                    arrayList.add(ArraysKt.copyOfRange(bArr, i, i3));
                    i = i3;
                }
                i2++;
            }
            // Bytes after the last 0xF7 leave i short of the length. An empty file passes this
            // check but then fails the count check with 0.
            if (i != bArr.length) {
                CoroutineUtil.illegalArgument("The data ends in the middle of a SysEx message.");
                return null;
            } else if (arrayList.size() != 17) {
                Logger.failWith(arrayList.size() + ".", "An Axe-Fx III preset is 17 SysEx messages; this has ");
                return null;
            } else {
                String error = Lists.findError(arrayList);
                if (error != null) {
                    CoroutineUtil.illegalArgument(error);
                    return null;
                }
                PresetBundle presetData = new PresetBundle(Arrays.copyOf(bArr, bArr.length), CollectionsKt.dropLast(arrayList, 1), (byte[]) CollectionsKt.last(arrayList));
                return new AxeFx3Instrument(Delay.connect(deviceSession, "An Axe-Fx III", loadRequest2.displayName, new SysExBuffer(4096)), presetModel, presetData, loadRequest2.id, loadRequest2.displayName, new PresetDetailBuilder(context));
            }
        } catch (Throwable e) {
            // Checked exceptions, such as the IOException from opening the asset, propagate
            // unwrapped.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable escapes as is.
        throw (T) thrown;
    }

    static {
        presetFile = new FilePresetStore(PresetIndex.Companion.serializer(), "fractal_axefx3.json");
    }
}
