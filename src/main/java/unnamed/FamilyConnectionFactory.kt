/*
 * Turns a catalog model and an open device channel into an instrument connection: it finds the
 * built-in family that lists the model and lets that family build the device. Kind 16 is the only
 * kind an instance accepts. The companion functions also serve DriverConnectionFactory for USB
 * devices.
 */
package unnamed

import android.app.Application
import android.content.Context

/**
 * An application-wide collaborator of the view model, chosen by [kind]. Kind 16 builds the
 * connection to a catalog model through the family that lists it.
 */
class FamilyConnectionFactory(private val application: Application, private val kind: Int) : ConnectionFactory {

    override fun create(profile: CatalogModel, channel: DeviceSession): InstrumentConnection = when (kind) {
        16 -> connect(application, profile, channel)
        else -> throw IllegalStateException("FamilyConnectionFactory kind $kind is not a connection factory")
    }

    /**
     * The order of families matters: the first family whose catalog holds a model's id wins, so an
     * id listed twice is served by the earlier family.
     */
    companion object {
        /**
         * The families whose drivers are built in. Each lists its models with getCatalogEntries;
         * a model's connection is built by the family that lists it.
         */
        val families: List<PresetSource> =
            listOf(MotifXsFamily.INSTANCE, Axefx3PresetLoader.INSTANCE, Subsequent37Family, NordFamily, Pro800Family)

        /** The family that lists [model], or null if no built-in family does. */
        fun familyFor(context: Context, model: CatalogModel): PresetSource? =
            families.firstOrNull { family -> family.getCatalogEntries(context).any { it.id == model.id } }

        /** Builds the connection to [model] over [channel] through its family. */
        fun connect(context: Context, model: CatalogModel, channel: DeviceSession): InstrumentConnection {
            // There are two separate failures: no family lists the id, or the family returns null
            // for an entry it cannot build. Both raise InstrumentException naming the model.
            val family = familyFor(context, model)
                ?: throw InstrumentException("${model.displayName} has no driver in this build of the app.")
            return family.createDevice(context, model, channel)
                ?: throw InstrumentException("The catalog entry of ${model.displayName} is incomplete, so it cannot be connected.")
        }
    }
}
