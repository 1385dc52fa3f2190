/*
 * Describes one connected instrument: its lifecycle (handshake, isOpen, close), the readers every
 * driver must supply, and optional capabilities. Each optional capability has a default that
 * reports absence: a null getter, an empty list or table, an empty mixer, or, for loadPreset, an
 * UnsupportedActionException. A driver therefore overrides only what it supports. Callers must
 * check for null before offering edit, category, mapping, program or library features. The nested
 * types carry what those capabilities return: slot tables, slot banks, mixer entries, library
 * items, program-change mappings and part assignments.
 */
package unnamed

/** A connected instrument. */
interface InstrumentConnection {
    /** Checks that the instrument answers as its model should; throws if it does not. */
    suspend fun handshake()

    /** The instrument's serial number, or null if it has none or does not report it. */
    suspend fun serialNumber(): String?

    fun info(): InstrumentInfo

    fun isOpen(): Boolean

    fun close()

    /** The instrument's banks and location labels, or null when it has none to list. */
    fun presets(): PresetCatalog? = null

    /**
     * Unlike presets() and presetEditor(), presetReader and detailsReader have no default, so
     * every implementation must provide both.
     */
    fun presetReader(): PresetReader

    fun detailsReader(): DetailsReader

    /** Renames, copies, moves, swaps and deletes presets, or null when the instrument cannot. */
    fun presetEditor(): PresetEditor? = null

    /** Reads and sets preset categories, or null when the instrument has none. */
    fun categoryEditor(): CategorySource? = null

    /** Loads (selects) the preset at [handle] on the instrument. */
    suspend fun loadPreset(handle: InstrumentHandle) {
        // The default always refuses, so callers meet this exception for any driver that does not
        // override loadPreset.
        throw UnsupportedActionException("load a preset")
    }

    /** What the screen says once the preset [label] was loaded. */
    fun loadedMessage(label: String): String = "Loaded $label."

    /**
     * Reads which preset the instrument reports as loaded (null when it names none), for the
     * self-test's display check; null when the driver cannot read that.
     */
    fun loadedPreset(): (suspend () -> InstrumentHandle?)? = null

    /** The instrument's device report, or null when it has none. */
    val deviceReport: Diagnostic?
        get() = null

    /** Notices to show once before the first edit. */
    val editWarnings: List<EditWarning>
        get() = emptyList()

    /** The instrument's named slots and what is assigned to them. */
    fun presetTable(): PresetTable = PresetTable(emptyList())

    /** The slots that hold presets, or null when the instrument has none to list. */
    fun slotBank(): SlotBank? = null

    /** A note about the instrument to show with its name, if any. */
    fun description(): String? = null

    /** The instrument's edit buffer, or null when it has none. */
    fun editBuffer(): Any? = null

    /**
     * The default is a lambda returning an empty list, so callers never get null from mixer().
     */
    fun mixer(): Mixer = Mixer { emptyList() }

    /** How presets map to program changes, if the instrument has such a mapping. */
    fun mapping(): MidiMap? = null

    /** The parts that presets assign, or null when the instrument's presets have none. */
    fun program(): Program? = null

    /** What went wrong while setting up the connection, or null if nothing did. */
    fun failure(): Throwable? = null

    /** The instrument's own library of presets, or null when it keeps none. */
    fun library(): Library? = null

    /**
     * presetTable's default is a table with an empty slot list.
     */
    data class PresetTable(val slots: List<Slot>) {
        /**
         * value is untyped and may be null, so a reader must know what the driver stores there.
         * isAssigned and hasConflict are independent flags.
         */
        data class Slot(val name: String, val value: Any?, val isAssigned: Boolean, val hasConflict: Boolean)
    }

    /**
     * Every location here is an InstrumentHandle, so has and fits take the same bank-and-slot
     * pairs that addresses returns.
     */
    interface SlotBank {
        /** Every slot location. */
        fun addresses(): Set<InstrumentHandle>

        /** True when a preset is stored at [address]. */
        fun has(address: InstrumentHandle): Boolean

        /** The index of the current preset, if known. */
        fun currentIndex(): Int?

        /** True when the preset at [from] can be placed at [to]. */
        fun fits(from: InstrumentHandle, to: InstrumentHandle): Boolean
    }

    /**
     * A single-method interface, so a lambda can serve as a mixer, as mixer()'s default does.
     */
    fun interface Mixer {
        fun entries(): List<Any>
    }

    /** [source] is the driver object that holds the library; [items] are its presets by slot. */
    class Library(val source: Any, val items: List<Item> = emptyList()) {
        /** [edited] is true when the preset has changes the instrument does not hold yet. */
        class Item(val edited: Boolean)
    }

    /**
     * A lambda can implement it. A null result marks a location that no bank select and program
     * change reach.
     */
    fun interface MidiMap {
        /** The bank select and program change that select the preset at [handle], or null when none does. */
        fun addressOf(handle: InstrumentHandle): PresetLocation?
    }

    /** The parts of presets: which a preset assigns and selects, and their names. */
    interface Program {
        /**
         * parts keeps positions and may repeat a part, while selection is a set, so a part appears
         * there at most once.
         */
        fun assignment(handle: InstrumentHandle): Assignment

        fun names(): Names

        fun partCount(): Int

        fun style(): SelectionStyle?

        /** The part numbers a preset assigns, by position, and those it selects. */
        class Assignment(val parts: List<Int>, val selection: Set<Int>)

        fun interface Names {
            // May return null for a part with no name.
            fun nameOf(part: Int): String?
        }
    }
}
