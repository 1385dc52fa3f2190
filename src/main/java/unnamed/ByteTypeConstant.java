/*
 * Wraps one byte type code in the he1 base; INSTANCE is the shared instance built with code 14.
 */
package unnamed;

public final class ByteTypeConstant extends he1 {
    public static final ByteTypeConstant INSTANCE=new ByteTypeConstant((byte)14);

    public ByteTypeConstant(byte byteType){
        super(byteType);
    }
}
