/*
 * Builds and reads Axe-Fx SysEx messages laid out as 0xF0, four header bytes, a function id at
 * index 5, data from index 6, a checksum byte and 0xF7. wrapSysex produces this layout and
 * isValidMessage checks it. getFunctionId, matchesCommand and parsePresetNumber only read fields
 * of messages that pass that check, while getDataByte checks bounds alone.
 */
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

    public static byte[] wrapSysex(int function, byte[] payload) {
        byte[] message = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(new byte[]{-16}, axeFxHeader), new byte[]{(byte) function}), payload);
        int length = message.length;
        byte checksum = 0;
        // The XOR includes the leading 0xF0, matching isValidMessage, which also starts at index
        // 0.
        for (int index = 0; index < length; index++) {
            checksum = (byte) ((message[index] ^ checksum) & 255);
        }
        // Example: function 1 with an empty payload XORs F0 00 01 74 10 01 to 0x94, masked to
        // 0x14, giving the 8-byte message F0 00 01 74 10 01 14 F7.
        return ArraysKt.plus(message, new byte[]{(byte) (checksum & Byte.MAX_VALUE), -9});
    }

    public static Integer getFunctionId(byte[] message) {
        if (!isValidMessage(message)) {
            return null;
        }
        return Integer.valueOf(message[5] & 255);
    }

    /**
     * True only for a valid function 1 message whose first data byte equals command.
     */
    public static boolean matchesCommand(int command, byte[] message) {
        Integer functionId = getFunctionId(message);
        if (functionId != null && functionId.intValue() == 1) {
            Integer dataByte = getDataByte(0, message);
            if (dataByte != null && dataByte.intValue() == command) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidMessage(byte[] message) {
        // Eight bytes is the smallest layout: start, four header bytes, function, checksum and
        // end.
        if (message.length >= 8 && (message[0] & 255) == 240 && (ArraysKt.last(message) & 255) == 247) {
            for (int idx = 0; idx < axeFxHeader.length; idx++) {
                if (message[idx + 1] != axeFxHeader[idx]) {
                    return false;
                }
            }
            // Checksum: XOR of all bytes before it, masked to 7 bits.
            int end = message.length - 2;
            int checksum = 0;
            for (int i = 0; i < end; i++) {
                checksum ^= message[i] & 255;
            }
            if ((checksum & 127) == (message[message.length - 2] & 255)) {
                return true;
            }
        }
        return false;
    }

    public static String readText(byte[] message) {
        // The text stops at the first zero byte and is decoded as ISO-8859-1, one char per byte,
        // before NFC normalization and trimming.
        int end = ArraysKt.indexOf(message, (byte) 0);
        if (end < 0) {
            end = message.length;
        }
        return StringsKt.trim(Normalizer.normalize(new String(message, 0, end, StandardCharsets.ISO_8859_1), Normalizer.Form.NFC)).toString();
    }

    public static Integer parsePresetNumber(byte[] message) {
        Integer low;
        Integer high;
        Integer functionId = getFunctionId(message);
        if (functionId == null || functionId.intValue() != 13 || (low = getDataByte(0, message)) == null || (high = getDataByte(1, message)) == null) {
            return null;
        }
        // Two 7-bit values, low first: low 5 and high 2 give 2 * 128 + 5 = 261.
        return Integer.valueOf((high.intValue() << 7) | low.intValue());
    }

    public static Integer getDataByte(int index, byte[] message) {
        Byte atPosition;
        int position = index + 6;
        Byte dataByte = null;
        if (position < 0 || position >= message.length) {
            atPosition = null;
        } else {
            atPosition = Byte.valueOf(message[position]);
        }
        // A data byte must sit before the checksum; in an 8-byte message, index 0 maps to position
        // 6, which is length - 2, so the result is null.
        if (!(atPosition == null || position >= message.length - 2 || atPosition == null)) {
            dataByte = atPosition;
        }
        if (dataByte == null) {
            return null;
        }
        return Integer.valueOf(dataByte.byteValue() & 255);
    }
}
