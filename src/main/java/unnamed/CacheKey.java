/*
 * Holds five string parts of a key as public final fields, and equality, hashing and text output
 * each cover all five. This lets two keys built from the same instrument, descriptor id, firmware
 * version, layout fingerprint and physical device act as one hash key.
 */
package unnamed;

public final class CacheKey {
  public final String instrument;
  public final String descriptorId;
  public final String firmwareVersion;
  public final String layoutFingerprint;
  public final String physicalDevice;

  public CacheKey(String instrument, String descriptorId, String firmwareVersion, String layoutFingerprint, String physicalDevice) {
    // Dereferencing these two arguments makes the constructor throw NullPointerException when
    // either is null; the other three arguments are stored without any check.
    descriptorId.getClass();
    firmwareVersion.getClass();
    this.instrument = instrument;
    this.descriptorId = descriptorId;
    this.firmwareVersion = firmwareVersion;
    this.layoutFingerprint = layoutFingerprint;
    this.physicalDevice = physicalDevice;
  }

  @Override
  public final boolean equals(Object other) {
    // Identity returns true at once; otherwise the fields are compared in declaration order and
    // the first mismatch falls through to false.
    if (this != other) {
      if (other instanceof CacheKey) {
        CacheKey that = (CacheKey) other;
        // instrument, layoutFingerprint and physicalDevice are compared by calling equals on this
        // key's own value, so those three must be non-null here.
        if (this.instrument.equals(that.instrument)) {
          if (ReportUi.nullSafeEquals(this.descriptorId, that.descriptorId)) {
            if (ReportUi.nullSafeEquals(this.firmwareVersion, that.firmwareVersion)) {
              if (this.layoutFingerprint.equals(that.layoutFingerprint)) {
                if (this.physicalDevice.equals(that.physicalDevice)) {
                  return true;
                }
              }
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds instrument, descriptorId, firmwareVersion and layoutFingerprint through mixHash with
    // multiplier 31, then adds physicalDevice's hash, so the same five fields feed both hashCode
    // and equals.
    int hash = StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(this.instrument.hashCode() * 31, 31, this.descriptorId), 31, this.firmwareVersion), 31, this.layoutFingerprint);
    return this.physicalDevice.hashCode() + hash;
  }

  @Override
  public final String toString() {
    // Label pieces are interleaved with the values in field order across three helper calls,
    // ending with the closing parenthesis.
    StringBuilder builder = Hashing.beginToString("CacheKey(instrument=", this.instrument, ", descriptorId=", this.descriptorId, ", firmwareVersion=");
    Hashing.appendToString(builder, this.firmwareVersion, ", layoutFingerprint=", this.layoutFingerprint, ", physicalDevice=");
    return Hashing.endToString(builder, this.physicalDevice, ")");
  }
}
