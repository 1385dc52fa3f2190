/*
 * Modifier element that carries min and max width and height plus an enforceIncoming flag. f
 * creates a SizeNode from these values and g copies them onto an existing SizeNode, so both must
 * assign the same five fields. equals compares the four sizes through DpComparison.b and the flag
 * directly, and hashCode folds the same five values.
 */
package unnamed;

final class SizeConstraints extends ModifierNodeElement {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final boolean enforceIncoming;

    public SizeConstraints(float minWidth,float minHeight,float maxWidth,float maxHeight,int flag){
        // Bits of flag replace arguments with NaN: 1 minWidth, 2 minHeight, 4 maxWidth, 8
        // maxHeight. enforceIncoming is always true here; for example, flag 5 keeps only minHeight
        // and maxHeight.
        this(((flag&1)!=0?Float.NaN:minWidth),((flag&2)!=0?Float.NaN:minHeight),((flag&4)!=0?Float.NaN:maxWidth),((flag&8)!=0?Float.NaN:maxHeight),true);
    }

    @Override
    public final boolean equals(Object obj){
        if(this!=obj){
            if(obj instanceof SizeConstraints){
                return (DpComparison.b(this.minWidth, ((SizeConstraints)obj).minWidth)) && (DpComparison.b(this.minHeight, ((SizeConstraints)obj).minHeight)) && (DpComparison.b(this.maxWidth, ((SizeConstraints)obj).maxWidth)) && (DpComparison.b(this.maxHeight, ((SizeConstraints)obj).maxHeight)) && this.enforceIncoming==((SizeConstraints) obj).enforceIncoming;
            }
            return false;
        }
        return true;
    }

    @Override
    public final CopiedModifierNode f(){
        SizeNode sizeNode=new SizeNode();
        sizeNode.s=this.minWidth;
        sizeNode.t=this.minHeight;
        sizeNode.u=this.maxWidth;
        sizeNode.v=this.maxHeight;
        sizeNode.w=this.enforceIncoming;
        return sizeNode;
    }

    @Override
    public final void g(CopiedModifierNode modifierNode){
        // Updates the node in place rather than creating a new one; passing a node that is not a
        // SizeNode fails the cast with ClassCastException.
        SizeNode sizeNode=(SizeNode)modifierNode;
        sizeNode.s=this.minWidth;
        sizeNode.t=this.minHeight;
        sizeNode.u=this.maxWidth;
        sizeNode.v=this.maxHeight;
        sizeNode.w=this.enforceIncoming;
    }

    @Override
    public final int hashCode(){
        // Starts from minWidth and folds each later value through Hashing.hashFloat with 31,
        // ending with the flag, in the same field order equals uses.
        return Boolean.hashCode(this.enforceIncoming)+Hashing.hashFloat(this.maxHeight,Hashing.hashFloat(this.maxWidth,Hashing.hashFloat(this.minHeight,Float.hashCode(this.minWidth)*31,31),31),31);
    }

    /**
     * Primary constructor; stores the values unchanged, NaN included.
     */
    public SizeConstraints(float minWidth_val,float minHeight_val,float maxWidth_val,float maxHeight_val,boolean enforceIncoming_val){
        super();
        this.minWidth=minWidth_val;
        this.minHeight=minHeight_val;
        this.maxWidth=maxWidth_val;
        this.maxHeight=maxHeight_val;
        this.enforceIncoming=enforceIncoming_val;
    }
}
