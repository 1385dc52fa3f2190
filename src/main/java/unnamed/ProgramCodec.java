/*
 * Builds and parses byte frames that start with 0xF0 and end with 0xF7, and decodes and checks
 * 488-byte program images. Outgoing requests use buildFrame or buildPadded, which put the header
 * F0 04 0C before the given values. Incoming frames are recognized by matchesPattern, which checks
 * the values after that header, or by hasPrefix for the other frame shape. extractPayload unpacks
 * a 756-byte frame through decodeTriples and accepts it only when isValid finds a zero checksum,
 * which withChecksum sets up before a program is written.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.IntSpreadBuilder;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class ProgramCodec {
    public static final ProgramCodec INSTANCE = new ProgramCodec();

    public static final int[] PING_REQUEST = {6, 4};
    public static final int[] READ_PROGRAM_REQUEST = {6, 0};
    public static final int[] SETTINGS_REQUEST = {6, 1};
    public static final int[] BULK_DUMP_REQUEST = {6, 3};
    public static final int[] WRITE_PROGRAM = {5, 1};
    public static final int[] SETTINGS_REPLY = {7, 2};
    public static final int[] SEQ_2_7 = {2, 7};
    public static final int[] SEQ_4_7 = {4, 7};
    /** The pair after F0 04 0C that starts the bulk dump of all presets. */
    public static final int[] BULK_DUMP_HEADER = {1, 7};
    public static final int[] SEQ_4_8 = {4, 8};

    /**
     * Fifteen zero bytes followed by a single 1, 16 bytes in all.
     */
    public static final byte[] PADDING = ArraysKt.plus(new byte[15], new byte[]{1});
    public static final byte[] IDENTITY_REQUEST = toBytes(0xF0, 0x7E, 0x7F, 6, 1, 0xF7);

    public static byte[] toBytes(int... values) {
        byte[] bytes = new byte[values.length];
        // Each int keeps only its low 8 bits, so 0xF0 becomes the byte -16.
        for (int i = 0; i < bytes.length; ++i) bytes[i] = (byte) values[i];
        return bytes;
    }

    public static boolean isValid(byte[] data) {
        // A program sums to zero over all 244 words once withChecksum has filled its last word.
        return data.length == 488 && checksum(244, data) == 0;
    }

    public static String toDottedString(byte[] data) {
        if (!hasPrefix(data)) {
            return null;
        }
        // Joins the signed values of bytes 11, 12 and 13 with dots, e.g. 1, 2, 3 gives 1.2.3;
        // hasPrefix guarantees at least 15 bytes, so these indices exist.
        return CollectionsKt.joinToString(
                new IntRange(11, 13),
                ".",
                "",
                "",
                -1,
                "...",
                index -> String.valueOf(data[index]));
    }

    public static byte[] buildFrame(int... params) {
        IntSpreadBuilder frameBuilder = new IntSpreadBuilder(4);
        frameBuilder.add(0xF0);
        frameBuilder.add(4);
        frameBuilder.add(12);
        // the parameters follow the three header values
        frameBuilder.addSpread(params);
        return toBytes(frameBuilder.toArray());
    }

    public static boolean matchesPattern(byte[] data, int... expected) {
        // Fails fast on a short array or a wrong header; the expected values are compared as
        // unsigned bytes, and an empty expected matches any frame that has the header.
        if (data.length < expected.length + 3 || (data[0] & 0xFF) != 0xF0 || data[1] != 4 || data[2] != 12) {
            return false;
        }
        IntProgression range = new IntRange(0, expected.length - 1);
        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
            Iterator iterator = range.iterator();
            while (iterator.hasNext()) {
                int next = ((IntIterator) iterator).nextInt();
                if ((data[next + 3] & 0xFF) != expected[next]) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean hasPrefix(byte[] data) {
        // Byte 2 is not checked, so frames that differ only there all pass.
        return data.length >= 15
                && (data[0] & 0xFF) == 0xF0
                && data[1] == 126
                && data[3] == 6
                && data[4] == 2
                && data[5] == 4;
    }

    public static boolean isLongFrame(byte[] data) {
        return data.length == 828 && ProgramCodec.matchesPattern(data, Arrays.copyOf(SETTINGS_REPLY, 2));
    }

    public static byte[] extractPayload(byte[] data) {
        // Needs exactly 756 bytes ending in 0xF7 and one of the four patterns; the 244 triples
        // from offset 23 then cover bytes 23 to 754, right up to the closing 0xF7.
        if (data.length == 756 && (ArraysKt.last(data) & 0xFF) == 0xF7) {
            int[][] patterns = new int[4][];
            patterns[0] = SEQ_2_7;
            patterns[1] = SEQ_4_7;
            patterns[2] = SEQ_4_8;
            patterns[3] = WRITE_PROGRAM;
            List list = CollectionsKt.listOf(patterns);
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                int[] pattern;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }
                    pattern = (int[]) iterator.next();
                } while (!ProgramCodec.matchesPattern(data, Arrays.copyOf(pattern, pattern.length)));
                // Yields 488 bytes, which must also pass isValid, so a bad triple or a bad
                // checksum gives null.
                byte[] payload = ProgramCodec.decodeTriples(data, 23, 244);
                if (payload == null || !ProgramCodec.isValid(payload)) {
                    return null;
                }
                return payload;
            }
        }
        return null;
    }

    public static byte[] buildPadded(int... content) {
        byte[] frame = ProgramCodec.buildFrame(Arrays.copyOf(content, content.length));
        // The result is always 17 bytes: 3 header bytes, n values, 13 - n zeros and F7; more than
        // 13 values makes the array size negative and throws.
        byte[] padding = new byte[13 - content.length];
        return ArraysKt.plus(ArraysKt.plus(frame, padding), ProgramCodec.toBytes(0xF7));
    }

    public static void requireByte(int value) {
        if (value < 0 || value >= 256) {
            throw new IllegalArgumentException("Program " + value + " is outside 0..255.");
        }
    }

    // Each triple carries 16 bits as 4 + 6 + 6 bits; returns null on a malformed triple.
    public static byte[] decodeTriples(byte[] data, int start, int count) {
        if (start >= 0 && count * 3 + start <= data.length) {
            byte[] decoded = new byte[count * 2];
            for (int index = 0; index < count; index++) {
                int offset = index * 3 + start;
                byte high = data[offset];
                int middle = data[offset + 1] & 0xFF;
                int low = data[offset + 2] & 0xFF;
                // The first byte's high nibble must be 4 and the other two bytes below 64; e.g.
                // 0x41 0x02 0x03 gives 4096 + 128 + 3 = 0x1083, stored as 0x10 then 0x83.
                if ((high & 0xF0) != 64 || middle >= 64 || low >= 64) {
                    return null;
                }
                int value = low | ((high & 0xF) << 12 | middle << 6);
                int out = index * 2;
                decoded[out] = (byte) (value >> 8);
                decoded[out + 1] = (byte) value;
            }
            return decoded;
        }
        return null;
    }

    // The last 16-bit word is set so that the checksum over the whole program is zero.
    public static byte[] withChecksum(byte[] body) {
        if (body.length != 488) {
            throw new IllegalArgumentException("A program is 488 bytes, not " + body.length + ".");
        }
        int actual = ProgramCodec.checksum(243, body);
        // Masking turns a zero sum into 0 instead of 65536; e.g. a sum of 0x1234 gives 0xEDCC, and
        // 0x1234 + 0xEDCC wraps to zero.
        int complement = ((65536 - actual) & 0xFFFF);
        // Only the copy receives the checksum; the caller's array is left as it was.
        byte[] copy = Arrays.copyOf(body, body.length);
        copy[486] = (byte) (complement >> 8);
        copy[487] = (byte) complement;
        return copy;
    }

    // Sum of the first wordCount big-endian 16-bit words, truncated to 16 bits.
    public static int checksum(int wordCount, byte[] data) {
        // Needs data.length >= 2 * wordCount or indexing throws; an int cannot overflow for 244 words.
        int sum = 0;
        for (int index = 0; index < wordCount; ++index) {
            sum += ((data[index * 2] & 0xFF) << 8) | (data[index * 2 + 1] & 0xFF);
        }
        return sum & 0xFFFF;
    }
}
