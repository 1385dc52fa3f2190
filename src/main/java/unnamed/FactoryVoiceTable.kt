package unnamed

import kotlinx.serialization.Serializable

/**
 * The Motif XS factory voice table (motifxs_factory_voices.json): the voice names of each factory
 * (locked) bank, by bank name, in slot order. Empty when it can't be read.
 */
@Serializable
class FactoryVoiceTable(val voices: Map<String, List<String>> = emptyMap())
