package unnamed

/** The Motif XS voice data written to empty a slot: a normal [voice] and a [drumKit]. */
class BlankVoices(@JvmField val voice: ByteArray, @JvmField val drumKit: ByteArray)
