package unnamed;

public abstract class ModifierNodeBase2 extends CopiedModifierNode implements iv2 
{
    /**
     * A single pz built from byte 7, shared by all subclasses.
     */
    public static final pz DEFAULT_TYPE=new pz((byte)7);
}
