package unnamed;

public final class StringSerializer implements Serializer {
  public static final StringSerializer INSTANCE = new StringSerializer();

  public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING);

  @Override
  public final Object deserialize(SerialDecoder decoder) {
    return decoder.decodeString();
  }
  @Override
  public final void serialize(SerialEncoder encoder, Object value) {
    String string = (String) value;
    // Dereferencing rejects a null value with NullPointerException before anything is written to
    // the encoder.
    string.getClass();
    encoder.encodeString(string);
  }
  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
