package unnamed

import kotlinx.serialization.KSerializer

/** The generated serializer of [MidiProgramSelect], under the name the Nord profile's serializer uses. */
object MidiProgramSelectSerializer : KSerializer<MidiProgramSelect> by MidiProgramSelect.serializer()
