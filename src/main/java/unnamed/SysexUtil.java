package unnamed;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class SysexUtil {
    public static final byte[] nameCommand = {2, -96};
    public static final byte[] axeFxHeader = {0, 1, 116, 16};
    public static final byte[] nameParameters = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 16, 0};
    public static final Set knownCommands = ArraysKt.toSet(new Integer[]{0, 1, 5, 6, 7, 8});
    public static final SysexUtil INSTANCE = new SysexUtil();

    public static byte[] wrapSysex(int i, byte[] bArr) {
        // Layout is 0xF0, the four header bytes, the command byte, the payload, then a checksum
        // and 0xF7.
        byte[] message = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(new byte[]{-16}, axeFxHeader), new byte[]{(byte) i}), bArr);
        int length = message.length;
        byte b = 0;
        for (int i3 = 0; i3 < length; i3++) {
            // The checksum covers every byte, including 0xF0. For example, 0xF0 XOR 0x01 = 0xF1,
            // which becomes 0x71 after the 7-bit mask.
            b = (byte) ((message[i3] ^ b) & 255);
        }
        return ArraysKt.plus(message, new byte[]{(byte) (b & Byte.MAX_VALUE), -9});
    }

    public static Integer getFunctionId(byte[] bArr) {
        if (!isValidMessage(bArr)) {
            return null;
        }
        // Index 5 is the byte after 0xF0 and the four header bytes.
        return Integer.valueOf(bArr[5] & 255);
    }

    public static boolean matchesCommand(int i, byte[] bArr) {
        Integer modelId = getFunctionId(bArr);
        // Only id 1 messages can match, and for those, data byte 0 must equal the command.
        if (modelId != null && modelId.intValue() == 1) {
            Integer command = getDataByte(0, bArr);
            if (command != null && command.intValue() == i) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidMessage(byte[] bArr) {
        // Eight bytes is the minimum: 0xF0, four header bytes, id, checksum and 0xF7.
        if (bArr.length >= 8 && (bArr[0] & 255) == 240 && (ArraysKt.last(bArr) & 255) == 247) {
            for (int idx = 0; idx < axeFxHeader.length; idx++) {
                if (bArr[idx + 1] != axeFxHeader[idx]) {
                    return false;
                }
            }
            // Checksum: XOR of all bytes before it, masked to 7 bits.
            int end = bArr.length - 2;
            int checksum = 0;
            for (int i = 0; i < end; i++) {
                checksum ^= bArr[i] & 255;
            }
            if ((checksum & 127) == (bArr[bArr.length - 2] & 255)) {
                return true;
            }
        }
        return false;
    }

    public static String readText(byte[] bArr) {
        // Text ends at the first zero byte, or spans the whole array if there is none.
        int end = ArraysKt.indexOf(bArr, (byte) 0);
        if (end < 0) {
            end = bArr.length;
        }
        return StringsKt.trim(Normalizer.normalize(new String(bArr, 0, end, StandardCharsets.ISO_8859_1), Normalizer.Form.NFC)).toString();
    }

    public static Integer parseBlockIndex(byte[] bArr) {
        Integer low;
        Integer high;
        Integer modelId = getFunctionId(bArr);
        if (modelId == null || modelId.intValue() != 13 || (low = getDataByte(0, bArr)) == null || (high = getDataByte(1, bArr)) == null) {
            return null;
        }
        // The index is two 7-bit bytes, low first. Low 5 and high 2 give 2*128+5 = 261.
        return Integer.valueOf((high.intValue() << 7) | low.intValue());
    }

    public static Integer getDataByte(int i, byte[] bArr) {
        Byte num;
        // Data starts after 0xF0, the header and the id. An index that reaches the checksum or
        // 0xF7 gives null, so an 8-byte message has no data bytes.
        int i2 = i + 6;
        Byte b = null;
        if (i2 < 0 || i2 >= bArr.length) {
            num = null;
        } else {
            num = Byte.valueOf(bArr[i2]);
        }
        if (!(num == null || i2 >= bArr.length - 2 || num == null)) {
            b = num;
        }
        if (b == null) {
            return null;
        }
        // Returned unsigned, in the range 0 to 255.
        return Integer.valueOf(b.byteValue() & 255);
    }
}
