package unnamed

import java.nio.ByteBuffer

/** The big-endian 32-bit int at [offset] of [bytes], as the Nord writes its record fields. */
fun u32At(offset: Int, bytes: ByteArray): Int = ByteBuffer.wrap(bytes).getInt(offset)
