package unnamed;

import java.util.Set;

public final class Subsequent37ConfigSerializer implements GeneratedSerializer {
  public static final Subsequent37ConfigSerializer INSTANCE = new Subsequent37ConfigSerializer();

  private static final SerialDescriptor descriptor;

  static {
    ClassDescriptorBuilder builder = new ClassDescriptorBuilder(
        "de.evdanex.software.patchpilot.devices.subsequent37.Subsequent37Config", INSTANCE, 1);
    // true marks the element optional, so input without it still decodes.
    builder.addElement("supportedFirmwareVersions", true);
    descriptor = builder;
  }

  @Override
  public final Object deserialize(SerialDecoder decoder) {
    SerialDescriptor descriptor = Subsequent37ConfigSerializer.descriptor;
    CompositeDecoder decoder_ = decoder.beginStructure(descriptor);
    Lazy[] lazySerializers = Subsequent37Config.lazySerializers;
    Set supportedFirmwareVersions = null;
    boolean readingFields = true;
    // Bit 0x1 records whether the set was read; the constructor receives this mask, so an absent
    // element can be told apart from a decoded one.
    int seenFields = 0;
    while (readingFields) {
      int index = decoder_.decodeElementIndex(descriptor);
      switch (index) {
      // -1 signals that the structure has no more elements.
      case -1:
        readingFields = false;
        break;
      case 0: {
        supportedFirmwareVersions = (Set) decoder_.decodeSerializableElement(descriptor, 0, (Serializer) lazySerializers[0].getValue(), supportedFirmwareVersions);
        seenFields |= 0x1;
        break;
      }
      default: {
        // An unknown index fails the whole decode instead of being skipped.
        throw new UnknownFieldException(index);
      }
      }
    }
    decoder_.endStructure(descriptor);
    return new Subsequent37Config(seenFields, supportedFirmwareVersions);
  }

  @Override
  public final Serializer[] childSerializers() {
    return new Serializer[] { (Serializer) Subsequent37Config.lazySerializers[0].getValue() };
  }

  @Override
  public final void serialize(SerialEncoder encoder, Object value) {
    Subsequent37Config config = (Subsequent37Config) value;
    config.getClass();
    Set supportedFirmwareVersions = config.supportedFirmwareVersions;
    SerialDescriptor descriptor = Subsequent37ConfigSerializer.descriptor;
    CompositeEncoder encoder_ = encoder.beginStructure(descriptor);
    Lazy[] lazySerializers = Subsequent37Config.lazySerializers;
    // The set is left out when it equals the one-element default {"1.2.0"}, unless the encoder is
    // set to write defaults.
    if ((encoder_.shouldEncodeElementDefault(descriptor) || !ReportUi.nullSafeEquals(supportedFirmwareVersions, MiscUtils.singletonSet("1.2.0")))) {
      encoder_.encodeSerializableElement(descriptor, 0, (Serializer) lazySerializers[0].getValue(), supportedFirmwareVersions);
    }
    encoder_.endStructure(descriptor);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
