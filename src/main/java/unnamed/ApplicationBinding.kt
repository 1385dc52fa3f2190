package unnamed

import android.app.Application

/**
 * An application-wide collaborator of the view model, chosen by [kind]. Kind 21 is the instrument
 * catalog: the models of every family, each family's read from its own catalog asset. Families
 * with a built-in driver list their models themselves; the others are read here, so their models
 * are still offered.
 */
class ApplicationBinding(private val application: Application, private val kind: Int) : InstrumentCatalog {

    init {
        current = application
    }

    override fun load(): List<LoadRequest> = when (kind) {
        21 -> ApplicationComponent.families.flatMap { it.getCatalogEntries(application) } +
            catalogsWithoutDriver.flatMap { it.load(application).entries }
        else -> throw IllegalStateException("ApplicationBinding kind $kind is not a catalog")
    }

    companion object {
        /**
         * The catalog assets of the families whose drivers are not built in yet (Axe-Fx III, Nord,
         * Pro 800). Connecting to one of their models reports that it has no driver.
         */
        val catalogsWithoutDriver: List<FilePresetStore<PresetIndex>> = listOf(
            "fractal_axefx3.json",
            "clavia_nord.json",
            "behringer_pro800.json",
        ).map { FilePresetStore(PresetIndex.serializer(), it) }

        /**
         * The application the catalog was last built with. [ConnectionSetting] is built without
         * one and reads it here; the coordinator loads the catalog before it opens a USB device.
         */
        @Volatile
        var current: Application? = null
            private set
    }
}
