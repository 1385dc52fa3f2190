/*
 * Reads and writes a Subsequent 37 preset's single category, kept as one unsigned value at byte 50
 * of its program bytes. The categories form a flat list built from WaveformNames.names and counted
 * from the end, so the selection index is the name count minus one minus the stored value. Reads
 * prefer the transport's cached program, and writes go through runExclusive just as uncached reads
 * do; favorites and sub-categories are refused.
 */
package unnamed

class Subsequent37CategoryEditor(
  val instrument: Subsequent37Instrument
) : CategorySource {
  /**
   * Built once per editor, with no children on any node, so the tree has a single level.
   */
  val categories = CategoryTree(WaveformNames.names.map { CategoryNode(it, emptyList()) })

  override suspend fun getCategories(handle: InstrumentHandle): CategoryAssignment {
    val index = instrument.toBankIndex(handle)
    // A cached program is used when present. Otherwise the program is queried from the instrument.
    val program = instrument.transport.programs[index] ?: instrument.runExclusive { instrument.transport.readPreset(index) }
    // Byte 50 is read unsigned (0..255). A value outside the name range gives an empty selection.
    val stored = program.bytes[50].toUByte().toInt()
    val names = WaveformNames.names
    // Categories are numbered in reverse order of the stored value
    val categoryIndex = if (stored >= 0 && stored < names.size) names.size - 1 - stored else null
    return CategoryAssignment(listOfNotNull(categoryIndex?.let { CategorySelection(it, null) }))
  }

  override suspend fun setCategories(handle: InstrumentHandle, list: List<CategorySelection>) {
    // Only the first selection is used.
    val selection = list.firstOrNull()
    if (selection?.subcategory != null) {
      throw UnsupportedOperationException("A Subsequent 37 category has no sub-categories.")
    }

    val names = WaveformNames.names
    val storedValue = if (selection != null) {
      val position = selection.index
      // Checked before any write, so an out-of-range index leaves the preset untouched.
      if (position < 0 || position >= names.size) {
        throw IllegalArgumentException("No category at $position.")
      }
      // This reverses the mapping used in getCategories.
      names.size - 1 - position
    } else {
      // An empty selection list writes 119.
      119
    }

    val index = instrument.toBankIndex(handle)
    // The write gets the stored value, not the selection index, so a write followed by a read
    // gives back the same index.
    instrument.runExclusive(ItemWriteCoroutine(this, index, storedValue, 1))
  }

  override fun levelCount(): Int = 1

  override fun canMarkFavorite(handle: InstrumentHandle): Boolean = false

  override fun canSelectCategory(handle: InstrumentHandle): Boolean = true

  /**
   * Always throws, which matches canMarkFavorite returning false.
   */
  override suspend fun setFavorites(handle: InstrumentHandle, set: Set<Any?>): Nothing {
    throw UnsupportedActionException("mark a favorite")
  }

  override fun hasSubcategories(): Boolean = false

  override fun defaultFilter(): CategoryFilter? = null

  override fun categoryTree(): CategoryTree = categories

  companion object {
    const val TOP_LEVEL = 0
  }
}
