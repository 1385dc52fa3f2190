/*
 * Serves one synth family as a preset source and builds a device connection from a catalog entry.
 * Catalog entries come from a JSON asset store. createDevice merges the entry's settings over the
 * catalog defaults, reads two blank voice assets, loads a factory voice table with a fallback, and
 * picks a transport from the client type. It then wraps everything in a MotifXsInstrument over a
 * ProtocolSession.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

/**
 * The Yamaha Motif XS family. A catalog entry's own settings are merged over the bundled
 * defaults before the device connection is built.
 */
public final class MotifXsFamily implements PresetSource {
    /**
     * Single shared instance, and both stores are static, so every caller loads through the same
     * store objects.
     */
    public static final MotifXsFamily INSTANCE = new MotifXsFamily();
    public static final FilePresetStore motifXsCatalog = new FilePresetStore(
            PresetIndex.Companion.serializer(), "yamaha_motif_xs.json"
    );
    public static final FilePresetStore factoryVoiceTable = new FilePresetStore(
            FactoryVoiceTable.Companion.serializer(), "motifxs_factory_voices.json"
    );

    @Override
    public String getId() {
        return "motifxs";
    }

    @Override
    public List getCatalogEntries(Context context) {
        // Returns the index entries as loaded, without merging defaults; merging happens only in
        // createDevice.
        return ((PresetIndex) motifXsCatalog.load(context)).entries;
    }

    @Override
    public InstrumentConnection createDevice(Context context, CatalogModel request, DeviceSession client) {
        try {
            final String id = request.id;
            final JsonObject base = ((PresetIndex) motifXsCatalog.load(context)).defaults;
            final Json json = motifXsCatalog.format;
            // Entry fields and catalog defaults are decoded with the catalog's own Json format
            // into the same settings type, so they can be merged field by field.
            final MotifXsSettings own = (MotifXsSettings) json.decodeFromJsonElement(
                    MotifXsSettings.Companion.serializer(), request.fields
            );
            final MotifXsSettings entry = (MotifXsSettings) json.decodeFromJsonElement(
                    MotifXsSettings.Companion.serializer(), base
            );

            // An empty bank list in the entry falls back to the defaults. For example, an entry
            // with no banks over defaults with four banks uses those four.
            List banks = own.banks;
            if (banks.isEmpty()) {
                banks = entry.banks;
            }

            MotifXsOptions options = own.options;
            if (options == null) {
                options = entry.options;
            }

            // Firmware versions come from the entry only when its raw fields name the key, so an
            // explicitly given empty set still overrides the defaults, while the revision is
            // always the entry's own.
            Set firmwareVersions = request.fields.containsKey("supportedFirmwareVersions") ? own.firmwareVersions : entry.firmwareVersions;
            int revision = own.revision;
            MotifXsSettings table = new MotifXsSettings(revision, banks, options, firmwareVersions);

            // With no banks in either entry or defaults, the method logs and returns null instead
            // of a connection, so callers must handle null.
            if (banks.isEmpty()) {
                CoroutineUtil.logWarning(id, " has no banks configured; the catalog entry is incomplete.");
                return null;
            }

            final InputStream normalIn = context.getAssets().open("motifxs_blank_normal.bin");
            byte[] normal;
            // On a read failure closeFinally closes the stream and the throwable is rethrown, and
            // on success the stream is closed just after, so it is closed either way.
            try {
                normal = ByteStreamsKt.readBytes(normalIn);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(normalIn, th);
                }
            }
            normalIn.close();

            final InputStream drumIn = context.getAssets().open("motifxs_blank_drum.bin");
            byte[] drum;
            try {
                drum = ByteStreamsKt.readBytes(drumIn);
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    CloseableKt.closeFinally(drumIn, th2);
                }
            }
            drumIn.close();
            BlankVoices blankVoices = new BlankVoices(normal, drum);

            // Without a readable factory voice table only the factory listing is lost.
            FactoryVoiceTable factory;
            try {
                factory = (FactoryVoiceTable) factoryVoiceTable.load(context);
            } catch (Exception e) {
                Log.w(
                        "MotifXsFamily",
                        "The Motif XS factory voice table could not be loaded; the factory listing is unavailable",
                        e
                );
                factory = new FactoryVoiceTable();
            }

            // This one scope goes both to the USB transport, when one is built, and to the
            // protocol session.
            final CoroutineScope scope = MiscUtils.observeDataFlow(id);
            final MidiPortHandle transport;
            // A MidiPortHandle is used as is. A raw USB interface is wrapped in a USB bulk transport.
            // Any other client type throws.
            if (!(client instanceof MidiPortHandle)) {
                if (!(client instanceof UsbInterfaceHandle)) {
                    throw new IllegalStateException(("A Motif XS speaks MIDI SysEx, not "
                            + Reflection.getOrCreateKotlinClass(client.getClass()).getSimpleName()
                            + ".").toString());
                }

                PortDescriptor portDescriptor = request.descriptor;
                // A USB client needs a UsbPortDescriptor that sets midiCable; any other
                // descriptor, or a missing cable, ends in the exception below.
                UsbPortDescriptor usb = (portDescriptor instanceof UsbPortDescriptor) ? (UsbPortDescriptor) portDescriptor : null;
                Integer usbMidiCable = usb != null ? usb.midiCable : null;

                if (usbMidiCable == null) {
                    throw new IllegalStateException(id.concat(" is on USB but its catalog entry sets no midiCable, so there is no way to know which cable its SysEx is on.").toString());
                }

                int midiCable = usbMidiCable.intValue();
                transport = new UsbMidiBulkTransport((UsbInterfaceHandle) client, midiCable, scope);
            } else {
                transport = (MidiPortHandle) client;
            }

            final MotifXsInstrument instrument = new MotifXsInstrument(
                    new ProtocolSession(
                            transport,
                            scope,
                            new SysExBuffer(32768),
                            8
                    ),
                    table,
                    blankVoices, request.displayName, request.id,
                    factory, new PresetDetailBuilder(context)
            );
            return instrument;
        } catch (Throwable thrown) {
            // Any throwable, including a checked exception from opening an asset, propagates
            // unchanged and unwrapped, even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
