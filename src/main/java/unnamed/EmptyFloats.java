/*
 * Exposes EMPTY, a shared zero-length float array. Before assigning it, the static initializer
 * repeats the control-array setup from LongOpenHashSet.allocateBuffers for a zero capacity, so
 * loading this class first calls into ScatterMapHelpers.
 */
package unnamed;

import java.util.Arrays;

public abstract class EmptyFloats {
    public static final float[] EMPTY;

    // Builds an empty table; only the empty float array is kept.
    static {
        long[] newCtrl=ScatterMapHelpers.a;
        int capacity=ScatterMapHelpers.d(0);
        int target;
        if(capacity>0) {
            target = Math.max(7, ScatterMapHelpers.c(capacity));
        }
        else{
            target=0;
        }
        if(target!=0){
            int i2=(target+15&~7)>>3;
            newCtrl=new long[i2];
            Arrays.fill(newCtrl,0,i2,-9187201950435737472L);
        }
        int groupIndex=target>>3;
        int bitShift=(target&7)<<3;
        long groupWord=newCtrl[groupIndex];
        long slotCtrl=(255L<<bitShift);
        newCtrl[groupIndex]=groupWord&~slotCtrl|slotCtrl;
        float[] slots=new float[target];
        EMPTY=new float[0];
    }
}
