/*
 * An immutable record of one device probe. It holds the firmware and USB identifiers, the profile,
 * command targets, root and child category data with their hex forms, optional derived bank and
 * slot counts, storage areas and a map of failures. The bitmask constructor checks which fields
 * were read, throws on missing required ones and fills defaults. The second constructor stores its
 * arguments as given. childSerializers keeps per-field serializers in constructor order. equals,
 * hashCode and toString each cover all fifteen fields.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Persistable
public final class DeviceProbe {
    public static final DeviceProbeCompanion Companion = new DeviceProbeCompanion();
    /**
     * Holds one slot per field in constructor order, from 0 for failures to 14 for storageAreas.
     * Only the map and list fields have an entry, and the String and Integer positions hold null.
     * PUBLICATION mode lets concurrent first reads each build a serializer, while a single
     * published value is kept.
     */
    public static final Lazy[] childSerializers;
    public final Map categoryChildHex;
    public final Map categoryChildren;
    public final String capabilityQueryHex;
    public final Map commandTargets;
    public final Map failures;
    public final String firmwareVersion;
    public final Integer derivedBankCount;
    public final Integer derivedSlotsPerBank;
    public final String profileName;
    public final List rootCategories;
    public final String rootCategoryListHex;
    public final Integer rootCategoryTrailerLen;
    public final List storageAreas;
    public final String usbProductId;
    public final String usbVendorId;

    static {
        // The byte tag pairs with the slot. Tag 0 sits at failures, and tags 1 to 5 sit at
        // commandTargets, rootCategories, categoryChildren, categoryChildHex and storageAreas.
        DeviceProbeFieldSerializer failuresSerializer = new DeviceProbeFieldSerializer((byte) 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{LazyKt.lazy(mode, failuresSerializer), null, null, null, null,
                LazyKt.lazy(mode, new DeviceProbeFieldSerializer((byte) 1)), null, LazyKt.lazy(mode, new DeviceProbeFieldSerializer((byte) 2)), null, null,
                LazyKt.lazy(mode, new DeviceProbeFieldSerializer((byte) 3)), LazyKt.lazy(mode, new DeviceProbeFieldSerializer((byte) 4)), null, null,
                LazyKt.lazy(mode, new DeviceProbeFieldSerializer((byte) 5))};
    }

    /**
     * Bit i of seenFields is set when field i, in constructor order, was read. For example,
     * seenFields 20479 adds bit 0 to the required mask, so the supplied failures is kept while
     * both derived counts become null.
     */
    public DeviceProbe(int seenFields, Map failures, String firmwareVersion, String usbVendorId, String usbProductId, String profileName, Map commandTargets, String capabilityQueryHex, List rootCategories, String rootCategoryListHex, Integer rootCategoryTrailerLen, Map categoryChildren, Map categoryChildHex, Integer derivedBankCount, Integer derivedSlotsPerBank, List storageAreas) {
        // Every required field must have been read
        if (20478 != (seenFields & 20478)) {
            // 20478 sets bits 1 to 11 and 14, so every field except failures and the two derived
            // counts is required. A miss goes to missingFields with the mask and descriptor; if it returns,
            // throw null raises NullPointerException, so construction never continues.
            DeviceProbeSerializer serializer = DeviceProbeSerializer.INSTANCE;
            ResourceText.missingFields(seenFields, 20478, serializer.getDescriptor());
            throw null;
        }
        // Absent failures default to an empty map instead of null, because hashCode calls
        // failures.hashCode().
        if ((seenFields & 1) == 0) {
            this.failures = MapsKt.emptyMap();
        } else {
            this.failures = failures;
        }
        this.firmwareVersion = firmwareVersion;
        this.usbVendorId = usbVendorId;
        this.usbProductId = usbProductId;
        this.profileName = profileName;
        this.commandTargets = commandTargets;
        this.capabilityQueryHex = capabilityQueryHex;
        this.rootCategories = rootCategories;
        this.rootCategoryListHex = rootCategoryListHex;
        this.rootCategoryTrailerLen = rootCategoryTrailerLen;
        this.categoryChildren = categoryChildren;
        this.categoryChildHex = categoryChildHex;
        // Bits 4096 and 8192 belong to the derived counts. When a bit is unset, the passed value
        // is ignored and null is stored, so those arguments need not be meaningful.
        if ((seenFields & 4096) == 0) {
            this.derivedBankCount = null;
        } else {
            this.derivedBankCount = derivedBankCount;
        }
        if ((seenFields & 8192) == 0) {
            this.derivedSlotsPerBank = null;
        } else {
            this.derivedSlotsPerBank = derivedSlotsPerBank;
        }
        this.storageAreas = storageAreas;
    }

    /**
     * Stores every argument unchanged, with no bitmask check and no defaults. hashCode calls
     * hashCode on failures, commandTargets, rootCategories, categoryChildren, categoryChildHex and
     * storageAreas without a null check, so those must be non-null. The three Integer fields may
     * be null.
     */
    public DeviceProbe(LinkedHashMap failures, String firmwareVersion, String usbVendorId, String usbProductId, String profileName, LinkedHashMap commandTargets, String capabilityQueryHex, List rootCategories, String rootCategoryListHex, Integer rootCategoryTrailerLen, Map categoryChildren, Map categoryChildHex, Integer derivedBankCount, Integer derivedSlotsPerBank, ArrayList storageAreas) {
        this.failures = failures;
        this.firmwareVersion = firmwareVersion;
        this.usbVendorId = usbVendorId;
        this.usbProductId = usbProductId;
        this.profileName = profileName;
        this.commandTargets = commandTargets;
        this.capabilityQueryHex = capabilityQueryHex;
        this.rootCategories = rootCategories;
        this.rootCategoryListHex = rootCategoryListHex;
        this.rootCategoryTrailerLen = rootCategoryTrailerLen;
        this.categoryChildren = categoryChildren;
        this.categoryChildHex = categoryChildHex;
        this.derivedBankCount = derivedBankCount;
        this.derivedSlotsPerBank = derivedSlotsPerBank;
        this.storageAreas = storageAreas;
    }

    /**
     * Checks identity first, then instanceof, which also rejects null. It then compares fields in
     * constructor order with ReportUi.nullSafeEquals and returns false at the first pair that
     * differs.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceProbe)) {
            return false;
        }
        DeviceProbe deviceProbe = (DeviceProbe) obj;
        if (!ReportUi.nullSafeEquals(this.failures, deviceProbe.failures)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.firmwareVersion, deviceProbe.firmwareVersion)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.usbVendorId, deviceProbe.usbVendorId)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.usbProductId, deviceProbe.usbProductId)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.profileName, deviceProbe.profileName)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.commandTargets, deviceProbe.commandTargets)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.capabilityQueryHex, deviceProbe.capabilityQueryHex)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.rootCategories, deviceProbe.rootCategories)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.rootCategoryListHex, deviceProbe.rootCategoryListHex)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.rootCategoryTrailerLen, deviceProbe.rootCategoryTrailerLen)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.categoryChildren, deviceProbe.categoryChildren)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.categoryChildHex, deviceProbe.categoryChildHex)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.derivedBankCount, deviceProbe.derivedBankCount)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.derivedSlotsPerBank, deviceProbe.derivedSlotsPerBank)) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.storageAreas, deviceProbe.storageAreas)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a 31-multiplier chain in constructor order. String fields are folded in through
     * StringBuilderUtils.mixHash with multiplier 31. Collections add their own hashCode before the
     * multiply by 31, and each nullable Integer adds 0 when it is null. For example, with
     * rootCategoryTrailerLen null, trailerHash is categoriesHash * 31.
     */
    public final int hashCode() {
        int headerHash = StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(this.failures.hashCode() * 31, 31, this.firmwareVersion), 31, this.usbVendorId), 31, this.usbProductId), 31, this.profileName);
        int targetsHash = StringBuilderUtils.mixHash((this.commandTargets.hashCode() + headerHash) * 31, 31, this.capabilityQueryHex);
        int categoriesHash = StringBuilderUtils.mixHash((this.rootCategories.hashCode() + targetsHash) * 31, 31, this.rootCategoryListHex);
        Integer trailerLen = this.rootCategoryTrailerLen;
        int trailerHash = (categoriesHash + (trailerLen == null ? 0 : trailerLen.hashCode())) * 31;
        int childrenHash = (this.categoryChildren.hashCode() + trailerHash) * 31;
        int childHexHash = (this.categoryChildHex.hashCode() + childrenHash) * 31;
        Integer bankCount = this.derivedBankCount;
        int bankHash = (childHexHash + (bankCount == null ? 0 : bankCount.hashCode())) * 31;
        Integer slotsPerBank = this.derivedSlotsPerBank;
        int slotsHash = (bankHash + (slotsPerBank != null ? slotsPerBank.hashCode() : 0)) * 31;
        // storageAreas is added last, with no multiply after it, which ends the chain.
        return this.storageAreas.hashCode() + slotsHash;
    }

    /**
     * Produces "DeviceProbe(failures=..., firmwareVersion=..., ...)" with fields in constructor
     * order. Values appended directly print a null as "null".
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("DeviceProbe(failures=");
        builder.append(this.failures);
        builder.append(", firmwareVersion=");
        builder.append(this.firmwareVersion);
        builder.append(", usbVendorId=");
        // Hashing.appendToString receives usbVendorId, the ", usbProductId=" label, usbProductId
        // and the ", profileName=" label, in that order. That is why profileName itself is
        // appended right after it.
        Hashing.appendToString(builder, this.usbVendorId, ", usbProductId=", this.usbProductId, ", profileName=");
        builder.append(this.profileName);
        builder.append(", commandTargets=");
        builder.append(this.commandTargets);
        builder.append(", capabilityQueryHex=");
        builder.append(this.capabilityQueryHex);
        builder.append(", rootCategories=");
        builder.append(this.rootCategories);
        builder.append(", rootCategoryListHex=");
        builder.append(this.rootCategoryListHex);
        builder.append(", rootCategoryTrailerLen=");
        builder.append(this.rootCategoryTrailerLen);
        builder.append(", categoryChildren=");
        builder.append(this.categoryChildren);
        builder.append(", categoryChildHex=");
        builder.append(this.categoryChildHex);
        builder.append(", derivedBankCount=");
        builder.append(this.derivedBankCount);
        builder.append(", derivedSlotsPerBank=");
        builder.append(this.derivedSlotsPerBank);
        builder.append(", storageAreas=");
        builder.append(this.storageAreas);
        builder.append(")");
        return builder.toString();
    }
}
