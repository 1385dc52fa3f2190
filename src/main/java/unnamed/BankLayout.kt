/*
 * Serves a Nord's bank groups, with its slot labels as the names, as a preset catalog.
 */
package unnamed

/** A Nord's banks and the labels of their programs. */
class BankLayout(override val groups: List<PresetCatalog.Group>, val labels: NordSlotLabels) : PresetCatalog {
    override val names: PresetCatalog.Labels get() = labels
}
