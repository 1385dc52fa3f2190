package unnamed

import kotlinx.serialization.Serializable

/**
 * The Motif XS factory voice table (motifxs_factory_voices.json): the voice names of each factory
 * (locked) bank, by bank name, in slot order. Empty when it can't be read.
 *
 * It also carries the instrument's category catalogue ([categories], whose indexes a voice's
 * category bytes count) and the category bytes of each factory voice ([voiceCategories], by bank
 * name and slot: main 1, sub 1, main 2, sub 2, as a voice carries them).
 */
@Serializable
class FactoryVoiceTable(
    val voices: Map<String, List<String>> = emptyMap(),
    val categories: List<CategoryNode> = emptyList(),
    val voiceCategories: Map<String, List<List<Int>>> = emptyMap(),
)
