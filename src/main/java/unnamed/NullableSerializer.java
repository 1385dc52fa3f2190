/*
 * Non-null values go to the wrapped serializer in both directions. The descriptor is derived once,
 * in the constructor, from the wrapped serializer's descriptor. Two wrappers are equal when their
 * wrapped serializers are.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.SerialDescriptorForNullable;

/**
 * Wraps a serializer so that null values are written and read as a null mark.
 */
public final class NullableSerializer implements KSerializer {
  public final KSerializer serializer;
  public final SerialDescriptorForNullable descriptor;

  public NullableSerializer(KSerializer serializer) {
    // Rejects a null inner serializer with NullPointerException before its descriptor is read.
    serializer.getClass();
    this.serializer = serializer;
    this.descriptor = new SerialDescriptorForNullable(serializer.getDescriptor());
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    // A false mark means null was written, so nothing more is read for this value.
    if (decoder.decodeNotNullMark()) {
      return decoder.decodeSerializableValue(serializer);
    }
    return null;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    if (value != null) {
      encoder.encodeSerializableValue(serializer, value);
    } else {
      // The null branch never reaches the wrapped serializer, so that serializer only ever sees
      // non-null values.
      encoder.encodeNull();
    }
  }

  @Override
  public final SerialDescriptor getDescriptor() { return descriptor; }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || this.getClass() != other.getClass()) return false;
    NullableSerializer that = (NullableSerializer) other;
    if (!ReportUi.nullSafeEquals(this.serializer, that.serializer)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Hashes only the wrapped serializer, the one field equals compares.
    return this.serializer.hashCode();
  }

}
