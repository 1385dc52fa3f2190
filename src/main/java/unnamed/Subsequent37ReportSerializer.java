/*
 * Reads and writes Subsequent37Report as a structure of fourteen elements whose indices are fixed
 * by the order of addElement calls. The same index positions drive the switch in deserialize, the
 * childSerializers array and the encode calls in serialize, and bit i of the presence mask stands
 * for element i. Only reportVersion is optional. It is omitted on write when it equals 1, unless
 * the format encodes defaults, and on read it stays 0 with its bit clear when absent. The list and
 * map elements at 7, 11 and 13 take their serializers from the report's lazily built array at the
 * same index.
 */
package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;
import java.util.Map;

public final class Subsequent37ReportSerializer implements GeneratedSerializer {
  public static final Subsequent37ReportSerializer INSTANCE = new Subsequent37ReportSerializer();

  private static final SerialDescriptor descriptor;

  static {
    // The final argument, 14, has to equal the number of addElement calls below.
    PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
        "de.evdanex.software.patchpilot.devices.subsequent37.Subsequent37Report", INSTANCE, 14);
    // The only element flagged optional; the other thirteen are declared with false.
    builder.addElement("reportVersion", true);
    builder.addElement("note", false);
    builder.addElement("identity", false);
    builder.addElement("pingReplyHex", false);
    builder.addElement("identityReplyHex", false);
    builder.addElement("identityFirmware", false);
    builder.addElement("settingsReplyHex", false);
    builder.addElement("settingsWords", false);
    builder.addElement("selectedProgram", false);
    builder.addElement("inChannel", false);
    builder.addElement("outChannel", false);
    builder.addElement("programReads", false);
    builder.addElement("programReadsIdentical", false);
    builder.addElement("failures", false);
    descriptor = builder;
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = Subsequent37ReportSerializer.descriptor;
    CompositeDecoder structure = decoder.beginStructure(descriptor);
    Lazy[] lazySerializers = Subsequent37Report.lazySerializers;
    // The loop runs until readingFields turns false. seenFields collects bit i for each element
    // index i that was decoded and is handed to the constructor first.
    boolean readingFields = true;
    int seenFields = 0;
    // Locals start at type defaults (0, null or false), and an element missing from the input
    // leaves its local unchanged with its bit clear.
    int reportVersion = 0;
    String note = null;
    DeviceIdentity identity = null;
    String pingReplyHex = null;
    String identityReplyHex = null;
    String identityFirmware = null;
    String settingsReplyHex = null;
    List settingsWords = null;
    // Boxed so this nullable element can decode to null.
    Integer selectedProgram = null;
    String inChannel = null;
    Integer outChannel = null;
    List programReads = null;
    boolean programReadsIdentical = false;
    Map failures = null;
    while (readingFields) {
      // Elements are taken in whatever order the decoder yields them; -1 ends the structure and
      // any index outside 0 to 13 throws UnknownFieldException.
      int index = structure.decodeElementIndex(descriptor);
      switch (index) {
      case -1:
        readingFields = false;
        break;
      case 0: {
        reportVersion = structure.decodeIntElement(descriptor, 0);
        // For example, input carrying only reportVersion and note gives 0x1 | 0x2 = 3.
        seenFields |= 0x1;
        break;
      }
      case 1: {
        note = structure.decodeStringElement(descriptor, 1);
        seenFields |= 0x2;
        break;
      }
      case 2: {
        identity = (DeviceIdentity) structure.decodeSerializableElement(descriptor, 2, DeviceIdentitySerializer.INSTANCE, identity);
        seenFields |= 0x4;
        break;
      }
      case 3: {
        pingReplyHex = structure.decodeStringElement(descriptor, 3);
        seenFields |= 0x8;
        break;
      }
      case 4: {
        identityReplyHex = structure.decodeStringElement(descriptor, 4);
        seenFields |= 0x10;
        break;
      }
      case 5: {
        // Nullable elements use decodeNullableSerializableElement, which accepts an explicit null,
        // unlike the required strings read with decodeStringElement.
        identityFirmware = (String) structure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, identityFirmware);
        seenFields |= 0x20;
        break;
      }
      case 6: {
        settingsReplyHex = structure.decodeStringElement(descriptor, 6);
        seenFields |= 0x40;
        break;
      }
      case 7: {
        // Collections use the lazy serializer at the element's own index; 11 and 13 follow the
        // same rule.
        settingsWords = (List) structure.decodeSerializableElement(descriptor, 7, (KSerializer) lazySerializers[7].getValue(), settingsWords);
        seenFields |= 0x80;
        break;
      }
      case 8: {
        selectedProgram = (Integer) structure.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, selectedProgram);
        seenFields |= 0x100;
        break;
      }
      case 9: {
        inChannel = (String) structure.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, inChannel);
        seenFields |= 0x200;
        break;
      }
      case 10: {
        outChannel = (Integer) structure.decodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, outChannel);
        seenFields |= 0x400;
        break;
      }
      case 11: {
        programReads = (List) structure.decodeSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(), programReads);
        seenFields |= 0x800;
        break;
      }
      case 12: {
        // A plain boolean, so an absent element leaves false, the same as an explicit false apart
        // from bit 0x1000.
        programReadsIdentical = structure.decodeBooleanElement(descriptor, 12);
        seenFields |= 0x1000;
        break;
      }
      case 13: {
        failures = (Map) structure.decodeSerializableElement(descriptor, 13, (KSerializer) lazySerializers[13].getValue(), failures);
        seenFields |= 0x2000;
        break;
      }
      default: {
        throw new UnknownFieldException(index);
      }
      }
    }
    // Must run after the loop and before construction so the decoder closes the structure.
    structure.endStructure(descriptor);
    // The presence mask comes first, then the values in element order.
    return new Subsequent37Report(seenFields, reportVersion, note, identity, pingReplyHex, identityReplyHex, identityFirmware, settingsReplyHex, settingsWords, selectedProgram, inChannel, outChannel, programReads, programReadsIdentical, failures);
  }

  @Override
  public final KSerializer[] childSerializers() {
    Lazy[] lazySerializers = Subsequent37Report.lazySerializers;
    // One serializer per element, in index order. Nullable elements are wrapped with getNullable,
    // so each entry matches the call that deserialize and serialize make for that index.
    return new KSerializer[] {
      IntSerializer.INSTANCE,
      StringSerializer.INSTANCE,
      DeviceIdentitySerializer.INSTANCE,
      StringSerializer.INSTANCE,
      StringSerializer.INSTANCE,
      BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
      StringSerializer.INSTANCE,
      (KSerializer) lazySerializers[7].getValue(),
      BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
      BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
      BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
      (KSerializer) lazySerializers[11].getValue(),
      BooleanSerializer.INSTANCE,
      (KSerializer) lazySerializers[13].getValue()
    };
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    Subsequent37Report report = (Subsequent37Report) value;
    // A null report throws NullPointerException before the structure is opened.
    report.getClass();
    int reportVersion = report.reportVersion;
    String note = report.note;
    DeviceIdentity identity = report.identity;
    String pingReplyHex = report.pingReplyHex;
    String identityReplyHex = report.identityReplyHex;
    String identityFirmware = report.identityFirmware;
    String settingsReplyHex = report.settingsReplyHex;
    List settingsWords = report.settingsWords;
    Integer selectedProgram = report.selectedProgram;
    String inChannel = report.inChannel;
    Integer outChannel = report.outChannel;
    List programReads = report.programReads;
    boolean programReadsIdentical = report.programReadsIdentical;
    Map failures = report.failures;
    SerialDescriptor descriptor = Subsequent37ReportSerializer.descriptor;
    CompositeEncoder structure = encoder.beginStructure(descriptor);
    Lazy[] lazySerializers = Subsequent37Report.lazySerializers;
    // reportVersion is written when defaults are encoded or the value is not 1, so version 1 is
    // left out and version 2 is written.
    if ((structure.shouldEncodeElementDefault(descriptor, 0) || (reportVersion != 1))) {
      structure.encodeIntElement(descriptor, 0, reportVersion);
    }
    // Every element after reportVersion is written on each call, in index order.
    structure.encodeStringElement(descriptor, 1, note);
    structure.encodeSerializableElement(descriptor, 2, DeviceIdentitySerializer.INSTANCE, identity);
    structure.encodeStringElement(descriptor, 3, pingReplyHex);
    structure.encodeStringElement(descriptor, 4, identityReplyHex);
    // Nullable elements 5, 8, 9 and 10 go through encodeNullableSerializableElement, so a null
    // value is still written, as a null.
    structure.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, identityFirmware);
    structure.encodeStringElement(descriptor, 6, settingsReplyHex);
    structure.encodeSerializableElement(descriptor, 7, (KSerializer) lazySerializers[7].getValue(), settingsWords);
    structure.encodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, selectedProgram);
    structure.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, inChannel);
    structure.encodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, outChannel);
    structure.encodeSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(), programReads);
    structure.encodeBooleanElement(descriptor, 12, programReadsIdentical);
    structure.encodeSerializableElement(descriptor, 13, (KSerializer) lazySerializers[13].getValue(), failures);
    // Closes the structure after element 13, the last index.
    structure.endStructure(descriptor);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  /** The class has no type parameters. */
  @Override
  public final KSerializer[] typeParametersSerializers() {
    return new KSerializer[0];
  }
}
