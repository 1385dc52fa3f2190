/*
 * Builds and inspects system-exclusive byte messages. isSysEx checks the framing, and
 * getMessageKind reads the upper nibble of byte 2 from messages that pass; parseHeader,
 * isBulkDumpValid and findMessageType branch on that kind. buildBulkDump wraps a payload in 12
 * framing bytes with a 14-bit length and a checksum from checksum, which isBulkDumpValid and
 * extractPayload read back. buildRequest and buildAck produce fixed 9-byte messages.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import kotlin.Triple;

// Helpers for system-exclusive messages framed by 0xF0 ... 0xF7.
public final class SysExUtil {
    public static final SysExUtil INSTANCE = new SysExUtil();
    /**
     * Only code 6 has a name; describeCode formats every other code as hex.
     */
    public static final Map CODE_NAMES = Collections.singletonMap(6, "1.60");

    public static Triple parseHeader(byte[] message){
        Integer type=getMessageKind(message);
        if(type != null) {
            // Bulk dumps (kind 0) carry a two-byte length before the header.
            int headerSizeOffset=type.intValue()==0?7:5;
            // Needs three bytes after the offset; for kind 0 the triple is bytes 7, 8, 9 (modelId,
            // resource, slot as buildBulkDump writes them), otherwise bytes 5, 6, 7, each masked
            // to 7 bits.
            if(message.length>headerSizeOffset+2) {
                return new Triple(message[headerSizeOffset] & 127, message[headerSizeOffset+1] & 127, message[headerSizeOffset+2] & 127);
            }
        }
        return null;
    }

    public static byte[] buildBulkDump(int midiChannel,int modelId,int resource,int slot,byte[] payload){
        // The payload length must fit in two 7-bit bytes, so at most 2^14-1 bytes.
        if(payload.length<=16383) {
            byte[] dump=new byte[payload.length+12];
            dump[0]=-16;
            dump[1]=67;
            dump[2]=(byte)(midiChannel&15);
            dump[3]=Byte.MAX_VALUE;
            dump[4]=3;
            // The length is split into high seven bits then low seven; for example, 200 bytes
            // gives 1 and 72.
            dump[5]=(byte)((payload.length>>7)&127);
            dump[6]=(byte)(payload.length&127);
            dump[7]=(byte)(modelId&127);
            dump[8]=(byte)(resource&127);
            dump[9]=(byte)(slot&127);
            System.arraycopy(payload,0,dump,10,payload.length);
            // checksum covers bytes 5 up to the checksum slot: length, header and payload. The
            // slot itself and the end byte are excluded, so computing it before they are written
            // gives the same value.
            dump[10+payload.length]=(byte)checksum(dump);
            dump[11+payload.length]=-9;
            return dump;
        }
        else{
            Logger.invalidArgument(Hashing.concat("a bulk dump carries at most 16383 bytes, not ",payload.length));
            return null;
        }
    }

    public static int checksum(byte[] message){
        int sum=0;
        int checksumByteIndex=message.length-2;
        for(int i=5;i<checksumByteIndex;i++){
            sum+=message[i]&127;
        }
        // Gives the 7-bit value that makes the covered bytes plus the checksum a multiple of 128;
        // for example, sum 130 gives (-130)&127 = 126, and 130+126 = 256.
        return ((-sum)&127);
    }

    public static byte[] extractPayload(byte[] message){
        int checksumByteIndex=message.length-2;
        // The payload sits between index 10 and the checksum byte; a message with nothing in
        // between yields an empty array.
        return checksumByteIndex<=10?new byte[0]:ByteArrayFunctions.copyOfRange(message,10,checksumByteIndex);
    }

    public static String describeCode(int code){
        String name=(String)CODE_NAMES.get(code);
        // Example: code 10 has no name and returns code 0x0A.
        return name==null? String.format("code 0x%02X", Arrays.copyOf(new Object[]{code},1)):name;
    }

    public static boolean isShortMessage(byte[] message){
        // A 5-byte frame with 67 in byte 1 and kind nibble 96 in byte 2; it is shorter than the 9
        // bytes isSysEx needs, so it is checked separately.
        return (message.length==5 && message[0]==-16 && message[4]==-9) && (((message[1]&255)==67) && ((message[2]&240)==96));
    }

    public static boolean isSpecialMessage(byte[] message){
        Triple header=parseHeader(message);
        // True when the header triple is (64,0,0) or (70,0,0).
        return ws0.g(header, new Triple(64,0,0)) || ws0.g(header, new Triple(70,0,0));
    }

    public static boolean isSysEx(byte[] message){
        byte[] bytesArray=message;
        // Requires at least 9 bytes, 0xF0 first, 0xF7 last and 67 in byte 1; any shorter array
        // returns false.
        if(bytesArray.length>=9){
            if(bytesArray.length!=0){
                return bytesArray[0]==-16 && ByteArrayFunctions.last(bytesArray)==-9 && bytesArray[1]==67;
            }
            Logger.noSuchElement("Array is empty.");
        }
        return false;
    }

    public static boolean isBulkDumpValid(byte[] message){
        Integer kind=getMessageKind(message);
        if(kind!=null && kind==0){
            Integer payloadLength=null;
            if(message.length>6) {
                // The declared length from bytes 5 and 6 must equal the total size minus 12, and
                // the byte at length-2 must match a freshly computed checksum; for example, a
                // declared 200 needs a 212-byte message.
                payloadLength = ((message[5] & 127) << 7) | ((message[6] & 127));
            }
            return payloadLength!=null && message.length==12+payloadLength.intValue() && checksum(message)==(message[message.length-2]&127);
        }
        else{
            return false;
        }
    }

    public static InstrumentMode findMessageType(byte[] message){
        Integer kind=getMessageKind(message);
        // Only kind-16 messages with header (10,0,1) at bytes 5 to 7 are mapped; byte 8 is matched
        // against InstrumentMode codes in entry order, and the first match wins.
        if(kind!=null && kind==16 && ws0.g(parseHeader(message),new Triple(10,0,1)) && message.length>9){
            int code=message[8]&127;
            Iterator iterator=InstrumentMode.getEntries().iterator();
            while(iterator.hasNext()){
                InstrumentMode candidate=(InstrumentMode)iterator.next();
                if(candidate.getCode()==code){
                    return candidate;
                }
            }
            return null;
        }
        else{
            return null;
        }
    }

    public static byte[] buildRequest(int midiChannel,int modelId,int index,int resource){
        // Kind 32 goes in the upper nibble of byte 2 and the channel in the low nibble; for
        // example, channel 3 gives 0x23.
        return new byte[]{-16,67,(byte)(midiChannel&15|32),127,3,(byte)(modelId&127),(byte)(index&127),(byte)(resource&127),-9};
    }

    public static byte[] buildAck(int midiChannel,int modelId,int resource){
        // Same layout as buildRequest, with kind 48 and 0 in the index position.
        return new byte[]{-16,67,(byte)(midiChannel&15|48),127,3,(byte)(modelId&127),0,(byte)(resource&127),-9};
    }

    public static Integer getMessageKind(byte[] message){
        // Null for anything that fails isSysEx; otherwise the upper nibble of byte 2, so 0x23
        // gives 32.
        return isSysEx(message)?Integer.valueOf(message[2]&240):null;
    }
}
