/*
 * Reads and writes Subsequent37Config as a structure with one optional element,
 * supportedFirmwareVersions. Its set serializer is taken from the config's lazily built serializer
 * array at index 0. deserialize loops over element indices until the decoder reports -1 and passes
 * a presence bit mask to the constructor. serialize leaves the set out when it is exactly the
 * single version 1.2.0, unless the format asks for defaults.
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

import java.util.Set;

public final class Subsequent37ConfigSerializer implements GeneratedSerializer {
  public static final Subsequent37ConfigSerializer INSTANCE = new Subsequent37ConfigSerializer();

  private static final SerialDescriptor descriptor;

  static {
    // The last argument is the element count, and it has to match the number of addElement calls
    // that follow.
    PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
        "de.evdanex.software.patchpilot.devices.subsequent37.Subsequent37Config", INSTANCE, 1);
    // true marks the element optional, so input without it still decodes, leaving the set null and
    // bit 0 of the mask clear.
    builder.addElement("supportedFirmwareVersions", true);
    descriptor = builder;
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = Subsequent37ConfigSerializer.descriptor;
    CompositeDecoder structure = decoder.beginStructure(descriptor);
    Lazy[] lazySerializers = Subsequent37Config.lazySerializers;
    // Starts null and is handed back as the previous value if the element shows up again.
    Set supportedFirmwareVersions = null;
    boolean readingFields = true;
    int seenFields = 0;
    while (readingFields) {
      // -1 is the decoder's end-of-structure signal; every index other than 0 is rejected with
      // UnknownFieldException.
      int index = structure.decodeElementIndex(descriptor);
      switch (index) {
      case -1:
        readingFields = false;
        break;
      case 0: {
        supportedFirmwareVersions = (Set) structure.decodeSerializableElement(descriptor, 0, (KSerializer) lazySerializers[0].getValue(), supportedFirmwareVersions);
        // Bit 0 records presence: input holding the set yields mask 1, and input without it yields
        // 0.
        seenFields |= 0x1;
        break;
      }
      default: {
        throw new UnknownFieldException(index);
      }
      }
    }
    // Closes the structure before the object is built, so the decoder has finished with it.
    structure.endStructure(descriptor);
    return new Subsequent37Config(seenFields, supportedFirmwareVersions);
  }

  @Override
  public final KSerializer[] childSerializers() {
    // The same lazy serializer as deserialize and serialize use, so the declared child shape
    // matches the real read and write.
    return new KSerializer[] { (KSerializer) Subsequent37Config.lazySerializers[0].getValue() };
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    Subsequent37Config config = (Subsequent37Config) value;
    // A null config throws NullPointerException before the structure is opened.
    config.getClass();
    Set supportedFirmwareVersions = config.supportedFirmwareVersions;
    SerialDescriptor descriptor = Subsequent37ConfigSerializer.descriptor;
    CompositeEncoder structure = encoder.beginStructure(descriptor);
    Lazy[] lazySerializers = Subsequent37Config.lazySerializers;
    // Writes the set when the format encodes defaults or the set differs from the one-element set
    // of 1.2.0. A config holding just that version is omitted; one with two versions, or an empty
    // set, is written.
    if ((structure.shouldEncodeElementDefault(descriptor, 0) || !ReportUi.nullSafeEquals(supportedFirmwareVersions, java.util.Collections.singleton("1.2.0")))) {
      structure.encodeSerializableElement(descriptor, 0, (KSerializer) lazySerializers[0].getValue(), supportedFirmwareVersions);
    }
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
