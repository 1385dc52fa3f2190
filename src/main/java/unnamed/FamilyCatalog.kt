/*
 * Loads the full instrument catalog by joining every built-in family's entries in family order,
 * and records its Application for code that is built without one.
 */
package unnamed

import android.app.Application

/**
 * An application-wide collaborator of the view model, chosen by [kind]. Kind 21 is the instrument
 * catalog: the models of every family, each family's read from its own catalog asset.
 */
class FamilyCatalog(private val application: Application, private val kind: Int) : InstrumentCatalog {

    init {
        // Each construction overwrites current, so the catalog built last decides which
        // Application the others read.
        current = application
    }

    override fun load(): List<CatalogModel> = when (kind) {
        21 -> FamilyConnectionFactory.families.flatMap { it.getCatalogEntries(application) }
        else -> throw IllegalStateException("FamilyCatalog kind $kind is not a catalog")
    }

    companion object {
        /**
         * The application the catalog was last built with. [DriverConnectionFactory] is built without
         * one and reads it here; the coordinator loads the catalog before it opens a USB device.
         */
        @Volatile
        var current: Application? = null
            private set
    }
}
