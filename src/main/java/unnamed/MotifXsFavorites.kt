/*
 * Reads and writes the two category slots and the favorites byte of a Motif XS voice, checking
 * entries against a category tree taken once at construction. Category reads decode the slot's
 * bytes, or ask the instrument for a locked bank, and pair them with a favorites byte from a
 * per-bank cache keyed by bank name. Writes go to the instrument and then evict that bank's cache
 * entry, so the next read fetches fresh bytes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Category favorites for a Motif XS: each voice has two category slots,
 * and each bank keeps a favorites table with one byte per voice.
 */
class MotifXsFavorites(
	private val instrument: MotifXsInstrument,
	private val settings: MotifXsSettings,
	catalog: MotifXsCategories,
	environment: CoroutineScope,
) : CategorySource {
	private val categories = catalog.tree.value

	override fun levelCount() = 2

	override fun canMarkFavorite(handle: InstrumentHandle) = handle.bank in settings.banks.indices

	override fun canSelectCategory(handle: InstrumentHandle) = settings.banks.getOrNull(handle.bank)?.locked == false

	private val bankCache = HashMap<String, ByteArray>()

	/**
	 * The first call for a bank name reads from the instrument; later calls return the same array
	 * until evictBank removes it.
	 */
	suspend fun cachedFavoritesBytes(bank: MotifXsBank) = bankCache.getOrPut(bank.name) { instrument.readFavoritesBytes(bank, bank.name) }

	private fun evictBank(bank: Int?) {
		// Null clears every bank, while an index with no bank leaves the cache unchanged.
		if (bank == null) bankCache.clear() else settings.banks.getOrNull(bank)?.let { bankCache.remove(it.name) }
	}

	override suspend fun getCategories(handle: InstrumentHandle): CategoryAssignment {
		val bank = requireNotNull(settings.banks.getOrNull(handle.bank)) { "No bank ${handle.bank}" }

		// A locked bank's categories come from the store; otherwise they are
		// decoded from the slot's own bytes.
		val slots = if (bank.locked) {
			instrument.factoryCategories(bank, handle.slot)
		} else {
			decodeCategories(instrument.readSlot(handle))
		}

		val raw = cachedFavoritesBytes(bank)
		// Favorites byte codes: 1 shows both slots, 2 only the first, 3 only the second, and any
		// other value or a missing byte shows neither.
		val displayed = when (raw.getOrNull(handle.slot)?.toInt() ?: 0) {
			1 -> setOf(0, 1)
			2 -> setOf(0)
			3 -> setOf(1)
			else -> emptySet()
		}
		return CategoryAssignment(List(2) { slots.getOrNull(it) }, displayed)
	}

	private fun decodeCategories(raw: ByteArray) = (NameCodec.decodeBytes(raw)?.let(NameCodec::toValues) ?: emptyList()).map { packed ->
		if (packed == null) {
			null
		} else {
			// The packed value holds the category times 16 plus the sub-category, so 37 gives
			// category 2, sub-category 5. The sub-category is kept only if it is below that
			// category's sub-category count.
			val category = packed / 16
			if (category >= 16) {
				null
			} else {
				val subcategoryCount = categories?.getCategory(category)?.subcategories?.size ?: 0
				val sub = packed % 16
				CategorySelection(category, if (sub < subcategoryCount) sub else null)
			}
		}
	}.let { decoded -> List(2) { decoded.getOrNull(it) } }

	override suspend fun setCategories(handle: InstrumentHandle, slots: List<CategorySelection>) {
		val wanted = List(2) { slots.getOrNull(it) }
		for (slot in wanted.filterNotNull()) {
			// The non-null assertion throws if no category tree was loaded.
			val category = requireNotNull(categories!!.getCategory(slot.index)) { "No category ${slot.index} on a Motif XS." }

			require(slot.subcategory == null || slot.subcategory in category.subcategories.indices) { "${category.name} has no sub-category ${slot.subcategory}." }
		}

		val payload = wanted.flatMap { entry ->
			when {
				// An empty slot is written as category 16, which decodes back
				// to no slot.
				entry == null -> Pair(16, 0)
				else -> {
					val subcategoryCount = categories?.getCategory(entry.index)?.subcategories?.size ?: 0
					// A missing sub-category is written as the category's sub-category count, one
					// past its last index, which decodeCategories reads back as null.
					Pair(entry.index, entry.subcategory ?: subcategoryCount)
				}
			}.toList()
		}

		// If writeCategoryBytes returns false, the read-back check and cache eviction are skipped.
		if (!instrument.writeCategoryBytes(handle, payload) { written -> decodeCategories(written) == wanted }) {
			return
		}

		// The slot is read again after the write, and a decoded pair that differs from the
		// requested one raises an error.
		val actually = decodeCategories(instrument.readSlot(handle))
		if (actually != wanted) {
			throw PresetWriteException("Set the categories of ${instrument.labelOf(handle)} but they read back as ${actually.joinToString(transform = ::displayCategory)}.", null)
		}

		evictBank(handle.bank)
	}

	override val hint = "hold [CATEGORY SEARCH] and use the [FAVORITE] bank."

	override fun assignmentMode() = AssignmentMode.PER_ASSIGNMENT

	override suspend fun setFavorites(handle: InstrumentHandle, sets: Set<Any?>) {
		val bank = requireNotNull(settings.banks.getOrNull(handle.bank)) { "No bank ${handle.bank}" }

		require(sets.all { it == 0 || it == 1 }) { "A Motif XS voice has 2 category slots; $sets names another." }

		// A slot in an unlocked bank must not be empty.
		if (!bank.locked) {
			val slot = instrument.readSlot(handle)
			if (NameCodec.decode(slot) == null) {
				throw EmptySlotException.missing(instrument.labelOf(handle), null)
			}
		}

		// These codes are the inverse of the mapping in getCategories, so any set holding both
		// slots is stored as 1.
		val code = when (sets) {
			emptySet<Int>() -> 0
			setOf(0) -> 2
			setOf(1) -> 3
			else -> 1
		}

		// Read past the bank cache.
		val saved = instrument.readFavoritesBytes(bank, bank.name)
		// The new byte goes into a copy, so the fetched array itself stays unchanged.
		val copy = saved.copyOf()

		require(handle.slot in copy.indices) { "${bank.name}'s favorites table is ${copy.size} bytes; it has no slot ${handle.slot}" }

		// An unchanged byte returns early, with no write and no cache eviction.
		if (copy[handle.slot].toInt() == code) {
			return
		}

		copy[handle.slot] = code.toByte()

		instrument.writeFavoritesBytes(bank, copy)

		evictBank(handle.bank)
	}

	override fun categoryTree() = categories

	override fun hasSubcategories() = true

	override fun defaultFilter(): CategoryFilter? = null
}
