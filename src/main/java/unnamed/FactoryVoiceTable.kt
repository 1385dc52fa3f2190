package unnamed

import kotlinx.serialization.Serializable

/** The Motif XS factory voice table (motifxs_factory_voices.json); empty when it can't be read. */
@Serializable
class FactoryVoiceTable
