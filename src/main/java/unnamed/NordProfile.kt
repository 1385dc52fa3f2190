/*
 * Describes one Nord model: its USB ids, bank layout, text limits, and optional category and
 * program-select settings. NordProfileSerializer decodes it through the secondary constructor,
 * which takes a bit mask of the elements that were present. That constructor fills defaults for
 * absent optional elements and rejects an entry that lacks a required one. maxProgramNameLen falls
 * back to maxDisplayTextLen when bit 9 is clear, and withLayout copies every field except the
 * three layout figures.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A Nord model as the catalog entry's fields give it, serialized by [NordProfileSerializer]: banks
 * 'A' to [maxBankLetter], each of [maxGroup] pages of [slotsPerGroup] programs.
 */
@Serializable(with = NordProfileSerializer::class)
class NordProfile(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val variant: String? = null,
    @JvmField val vendorId: Int,
    @JvmField val productId: Int,
    @JvmField val maxBankLetter: Char,
    @JvmField val maxGroup: Int,
    @JvmField val slotsPerGroup: Int,
    @JvmField val maxDisplayTextLen: Int,
    @JvmField val maxProgramNameLen: Int = maxDisplayTextLen,
    @JvmField val supportedFirmwareVersions: Set<String> = emptySet(),
    @JvmField val programCategoryIds: List<Int>? = null,
    @JvmField val programCategoryNameOverrides: Map<String, String>? = null,
    @JvmField val midiProgramSelect: MidiProgramSelect? = null,
) {
    /** The deserializing constructor: bit i of [seen] tells whether element i was read. */
    constructor(
        seen: Int, id: String?, name: String?, variant: String?, vendorId: Int, productId: Int, maxBankLetter: Char,
        maxGroup: Int, slotsPerGroup: Int, maxDisplayTextLen: Int, maxProgramNameLen: Int,
        supportedFirmwareVersions: Set<String>?, programCategoryIds: List<Int>?,
        programCategoryNameOverrides: Map<String, String>?, midiProgramSelect: MidiProgramSelect?,
    ) : this(
        id ?: throw IllegalArgumentException("A Nord profile needs an id."),
        name ?: throw IllegalArgumentException("The Nord profile $id needs a name."),
        variant, vendorId, productId, maxBankLetter, maxGroup, slotsPerGroup, maxDisplayTextLen,
        if (seen and 0x200 != 0) maxProgramNameLen else maxDisplayTextLen,
        supportedFirmwareVersions ?: emptySet(), programCategoryIds, programCategoryNameOverrides, midiProgramSelect,
    ) {
        // The eight required elements: id, name, vendorId, productId, maxBankLetter, maxGroup, slotsPerGroup, maxDisplayTextLen.
        require(seen and 0x1FB == 0x1FB) { "The Nord profile $id lacks a required field." }
    }

    /** The model's name with its variant, as the user sees it. */
    val displayName: String get() = if (variant == null) name else "$name $variant"

    /** The same model with another bank layout, as derived from an instrument of unknown model. */
    fun withLayout(maxBankLetter: Char, maxGroup: Int, slotsPerGroup: Int): NordProfile = NordProfile(
        id, name, variant, vendorId, productId, maxBankLetter, maxGroup, slotsPerGroup, maxDisplayTextLen,
        maxProgramNameLen, supportedFirmwareVersions, programCategoryIds, programCategoryNameOverrides, midiProgramSelect,
    )

    companion object {
        // The array is indexed by element position in the primary constructor, starting with id at
        // 0. The collection elements build their serializers lazily, on first use.
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(13).also {
            // Slots 10 to 12 are supportedFirmwareVersions, programCategoryIds and
            // programCategoryNameOverrides, and all other slots stay null.
            it[10] = lazy { SetSerializer(String.serializer()) }
            it[11] = lazy { ListSerializer(Int.serializer()) }
            it[12] = lazy { MapSerializer(String.serializer(), String.serializer()) }
        }
    }
}
