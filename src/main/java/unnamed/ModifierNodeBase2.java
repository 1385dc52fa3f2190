/*
 * Abstract modifier node base whose shared DEFAULT_TYPE is a KindLambda built from byte 7.
 */
package unnamed;

public abstract class ModifierNodeBase2 extends CopiedModifierNode implements ModifierNodeMarker 
{
    public static final KindLambda DEFAULT_TYPE=new KindLambda((byte)7);
}
