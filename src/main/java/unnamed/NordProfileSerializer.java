package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.CharSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NordProfileSerializer implements GeneratedSerializer {
  public static final NordProfileSerializer INSTANCE = new NordProfileSerializer();

  private static final SerialDescriptor descriptor;

  static {
    PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
        "de.evdanex.software.patchpilot.devices.nord.NordProfile", INSTANCE, 14);
    builder.addElement("id", false);
    builder.addElement("name", false);
    builder.addElement("variant", true);
    builder.addElement("vendorId", false);
    builder.addElement("productId", false);
    builder.addElement("maxBankLetter", false);
    builder.addElement("maxGroup", false);
    builder.addElement("slotsPerGroup", false);
    builder.addElement("maxDisplayTextLen", false);
    builder.addElement("maxProgramNameLen", true);
    builder.addElement("supportedFirmwareVersions", true);
    builder.addElement("programCategoryIds", true);
    builder.addElement("programCategoryNameOverrides", true);
    builder.addElement("midiProgramSelect", true);
    descriptor = builder;
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = NordProfileSerializer.descriptor;
    CompositeDecoder input = decoder.beginStructure(descriptor);
    Lazy[] lazySerializers = NordProfile.lazySerializers;
    String id = null;
    String name = null;
    String variant = null;
    int vendorId = 0;
    int productId = 0;
    char maxBankLetter = '\u0000';
    int maxGroup = 0;
    int slotsPerGroup = 0;
    int maxDisplayTextLen = 0;
    int maxProgramNameLen = 0;
    Set supportedFirmwareVersions = null;
    List programCategoryIds = null;
    Map programCategoryNameOverrides = null;
    MidiProgramSelect midiProgramSelect = null;
    boolean readingFields = true;
    int seenFields = 0;
    while (readingFields) {
      int index = input.decodeElementIndex(descriptor);
      switch (index) {
      case -1:
        readingFields = false;
        break;
      case 0: {
        id = input.decodeStringElement(descriptor, 0);
        seenFields |= 0x1;
        break;
      }
      case 1: {
        name = input.decodeStringElement(descriptor, 1);
        seenFields |= 0x2;
        break;
      }
      case 2: {
        variant = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, variant);
        seenFields |= 0x4;
        break;
      }
      case 3: {
        vendorId = input.decodeIntElement(descriptor, 3);
        seenFields |= 0x8;
        break;
      }
      case 4: {
        productId = input.decodeIntElement(descriptor, 4);
        seenFields |= 0x10;
        break;
      }
      case 5: {
        maxBankLetter = input.decodeCharElement(descriptor, 5);
        seenFields |= 0x20;
        break;
      }
      case 6: {
        maxGroup = input.decodeIntElement(descriptor, 6);
        seenFields |= 0x40;
        break;
      }
      case 7: {
        slotsPerGroup = input.decodeIntElement(descriptor, 7);
        seenFields |= 0x80;
        break;
      }
      case 8: {
        maxDisplayTextLen = input.decodeIntElement(descriptor, 8);
        seenFields |= 0x100;
        break;
      }
      case 9: {
        maxProgramNameLen = input.decodeIntElement(descriptor, 9);
        seenFields |= 0x200;
        break;
      }
      case 10: {
        supportedFirmwareVersions = (Set) input.decodeSerializableElement(descriptor, 10, (KSerializer) lazySerializers[10].getValue(), supportedFirmwareVersions);
        seenFields |= 0x400;
        break;
      }
      case 11: {
        programCategoryIds = (List) input.decodeNullableSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(), programCategoryIds);
        seenFields |= 0x800;
        break;
      }
      case 12: {
        programCategoryNameOverrides = (Map) input.decodeNullableSerializableElement(descriptor, 12, (KSerializer) lazySerializers[12].getValue(), programCategoryNameOverrides);
        seenFields |= 0x1000;
        break;
      }
      case 13: {
        midiProgramSelect = (MidiProgramSelect) input.decodeNullableSerializableElement(descriptor, 13, MidiProgramSelectSerializer.INSTANCE, midiProgramSelect);
        seenFields |= 0x2000;
        break;
      }
      default: {
        throw new UnknownFieldException(index);
      }
      }
    }
    input.endStructure(descriptor);
    return new NordProfile(seenFields, id, name, variant, vendorId, productId, maxBankLetter, maxGroup, slotsPerGroup, maxDisplayTextLen, maxProgramNameLen, supportedFirmwareVersions, programCategoryIds, programCategoryNameOverrides, midiProgramSelect);
  }

  @Override
  public final KSerializer[] childSerializers() {
    Lazy[] lazySerializers = NordProfile.lazySerializers;
    return new KSerializer[] {
      StringSerializer.INSTANCE,
      StringSerializer.INSTANCE,
      BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
      IntSerializer.INSTANCE,
      IntSerializer.INSTANCE,
      CharSerializer.INSTANCE,
      IntSerializer.INSTANCE,
      IntSerializer.INSTANCE,
      IntSerializer.INSTANCE,
      IntSerializer.INSTANCE,
      (KSerializer) lazySerializers[10].getValue(),
      BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[11].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[12].getValue()),
      BuiltinSerializersKt.getNullable(MidiProgramSelectSerializer.INSTANCE)
    };
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    NordProfile model = (NordProfile) value;
    model.getClass();
    SerialDescriptor descriptor = NordProfileSerializer.descriptor;
    CompositeEncoder output = encoder.beginStructure(descriptor);
    Lazy[] lazySerializers = NordProfile.lazySerializers;
    String id = model.id;
    String name = model.name;
    String variant = model.variant;
    int vendorId = model.vendorId;
    int productId = model.productId;
    char maxBankLetter = model.maxBankLetter;
    int maxGroup = model.maxGroup;
    int slotsPerGroup = model.slotsPerGroup;
    int maxDisplayTextLen = model.maxDisplayTextLen;
    int maxProgramNameLen = model.maxProgramNameLen;
    Set supportedFirmwareVersions = model.supportedFirmwareVersions;
    List programCategoryIds = model.programCategoryIds;
    Map programCategoryNameOverrides = model.programCategoryNameOverrides;
    MidiProgramSelect midiProgramSelect = model.midiProgramSelect;
    output.encodeStringElement(descriptor, 0, id);
    output.encodeStringElement(descriptor, 1, name);
    if ((output.shouldEncodeElementDefault(descriptor, 2) || (variant != null))) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, variant);
    }
    output.encodeIntElement(descriptor, 3, vendorId);
    output.encodeIntElement(descriptor, 4, productId);
    output.encodeCharElement(descriptor, 5, maxBankLetter);
    output.encodeIntElement(descriptor, 6, maxGroup);
    output.encodeIntElement(descriptor, 7, slotsPerGroup);
    output.encodeIntElement(descriptor, 8, maxDisplayTextLen);
    if ((output.shouldEncodeElementDefault(descriptor, 9) || (maxProgramNameLen != maxDisplayTextLen))) {
      output.encodeIntElement(descriptor, 9, maxProgramNameLen);
    }
    if ((output.shouldEncodeElementDefault(descriptor, 10) || !ReportUi.nullSafeEquals(supportedFirmwareVersions, kotlin.collections.SetsKt.emptySet()))) {
      output.encodeSerializableElement(descriptor, 10, (KSerializer) lazySerializers[10].getValue(), supportedFirmwareVersions);
    }
    if ((output.shouldEncodeElementDefault(descriptor, 11) || (programCategoryIds != null))) {
      output.encodeNullableSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(), programCategoryIds);
    }
    if ((output.shouldEncodeElementDefault(descriptor, 12) || (programCategoryNameOverrides != null))) {
      output.encodeNullableSerializableElement(descriptor, 12, (KSerializer) lazySerializers[12].getValue(), programCategoryNameOverrides);
    }
    if ((output.shouldEncodeElementDefault(descriptor, 13) || (midiProgramSelect != null))) {
      output.encodeNullableSerializableElement(descriptor, 13, MidiProgramSelectSerializer.INSTANCE, midiProgramSelect);
    }
    output.endStructure(descriptor);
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
