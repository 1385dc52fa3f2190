/*
 * Open-addressed set of primitive longs: a control array holds one byte per slot, packed eight to
 * a long, beside a parallel slots array of keys. The constructor sizes the table through
 * ScatterMapHelpers and allocateBuffers. contains hashes a key into a 7-bit tag and a start slot,
 * then probes group by group, and findSlot walks the same probe pattern looking for a free control
 * byte. equals, hashCode and toString scan the control words and visit only slots whose control
 * byte is below 128.
 */
package unnamed;

import java.util.Arrays;

public final class LongOpenHashSet {
    /**
     * Starts as the shared ScatterMapHelpers.a array; a positive-capacity allocateBuffers replaces
     * it with a fresh array of (mask+15 & ~7) >> 3 words.
     */
    public long[] control=ScatterMapHelpers.a;
    public long[] slots=EmptyLongArray.a;
    public int size;
    /**
     * Holds the table size chosen by allocateBuffers; every probe position is wrapped with & mask.
     */
    public int mask;
    /**
     * Set by allocateBuffers to ScatterMapHelpers.a(mask) minus the current size.
     */
    public int growthLeft;

    public LongOpenHashSet(int capacity){
        if(capacity>=0) {
            int targetCapacity = ScatterMapHelpers.d(capacity);
            this.allocateBuffers(targetCapacity);
        }
        else{
            // A negative capacity is rejected through OutlinedThrows.u.
            OutlinedThrows.u("Capacity must be a positive value.");
            throw null;
        }
    }

    // Probes the table one group of eight control bytes at a time.
    public final boolean contains(long key){
        // Scrambles the key's hash with a multiply and by folding the low 16 bits upward; the low
        // 7 bits become the tag h1, and the bits above them, masked, become the first group start.
        int hash=Long.hashCode(key)*-862048943;
        hash^=hash<<16;
        int h1=hash&127;
        int mask=this.mask;
        int groupBase=hash>>>7&mask;
        int slotOffset=0;
        while(true) {
            long[] currentControl=this.control;
            int wordIndex=groupBase>>3;
            int bitShift=(groupBase&7)<<3;
            long raw1=currentControl[wordIndex]>>>bitShift;
            // Builds eight control bytes starting at groupBase even when it is not word aligned:
            // the shifted current word is combined with the low bytes of the next word. The
            // sign-mask term drops that contribution when bitShift is 0, because a Java long shift
            // by 64 is a no-op rather than a clear.
            long tagsWord=currentControl[wordIndex+1]<<64-bitShift&-(long)bitShift>>63|raw1;
            long compareHighTags=h1*72340172838076673L^tagsWord;
            // Sets the high bit of each byte that may equal the tag; every candidate is then
            // checked against slots and cleared in turn with matchHighTag &= matchHighTag-1.
            long matchHighTag=~compareHighTags&compareHighTags-72340172838076673L&0x8080808080808080L;
            while(true) {
                int slotIndex;
                if(matchHighTag!=0L){
                    // Trailing zeros divided by 8 gives the byte position in the group; for
                    // example, lowest set bit 23 gives byte 2, so the slot is groupBase+2 wrapped
                    // by mask.
                    slotIndex=(Long.numberOfTrailingZeros(matchHighTag)>>3)+groupBase&mask;
                    if(this.slots[slotIndex]!=key){
                        matchHighTag&=matchHighTag-1L;
                        continue;
                    }
                }
                else{
                    // No empty slot in this group: move on to the next one.
                    if((tagsWord&~tagsWord<<6&0x8080808080808080L)==0L){
                        // Step sizes grow by 8 each round, so later groups start 8, 24, 48 slots
                        // past the first, always wrapped by mask.
                        slotOffset+=8;
                        groupBase=groupBase+slotOffset&mask;
                        break;
                    }
                    // Reaching a group that passes the empty-byte test ends the search with the
                    // key absent.
                    slotIndex=-1;
                }
                return slotIndex>=0;
            }
        }
    }

    /**
     * Takes an already scrambled hash whose masked low bits are the start slot, and returns the
     * first slot in the probe sequence whose control byte passes the emptySlots bit test.
     */
    public final int findSlot(int hash){
        int mask=this.mask;
        int groupBase=hash&mask;
        int slotOffset=0;
        while(true) {
            long[] currentControl=this.control;
            int wordIndex=groupBase>>3;
            int bitShift=(groupBase&7)<<3;
            long raw1=currentControl[wordIndex]>>>bitShift;
            long tagsWord=currentControl[wordIndex+1]<<64-bitShift&-(long)bitShift>>63|raw1;
            long emptySlots=tagsWord&~tagsWord<<7&0x8080808080808080L;
            if(emptySlots!=0L) {
                // Example: groupBase 5 with the lowest accepted bit at 15 gives byte 1, so slot 6,
                // wrapped by mask.
                return groupBase+(Long.numberOfTrailingZeros(emptySlots)>>3)&mask;
            }
            slotOffset+=8;
            groupBase=groupBase+slotOffset&mask;
        }
    }

    public final void allocateBuffers(int capacity){
        long[] newCtrl;
        int target;
        if(capacity>0) {
            // Any positive capacity gets at least 7 slots; 0 leaves the table empty and shares
            // ScatterMapHelpers.a.
            target = Math.max(7, ScatterMapHelpers.c(capacity));
        }
        else{
            target=0;
        }
        this.mask=target;
        if(target==0){
            newCtrl=ScatterMapHelpers.a;
        }
        else{
            // One control byte per slot plus a sentinel and padding, so group reads at wordIndex+1
            // stay in range; for example, target 7 gives (7+15 & ~7) >> 3 = 2 words.
            int i2=(target+15&~7)>>3;
            newCtrl=new long[i2];
            // Every control word starts as the same all-empty pattern that equals and hashCode
            // test for.
            Arrays.fill(newCtrl,0,i2,-9187201950435737472L);
        }
        this.control=newCtrl;
        // Mark the sentinel control byte that follows the last slot.
        int groupIndex=target>>3;
        long groupWord=newCtrl[groupIndex];
        // Sets byte number target to 255; for target 7 that is word 0, shift 56, the top byte of
        // the first word.
        long slotCtrl=255L<<((target&7)<<3);
        newCtrl[groupIndex]=groupWord&~slotCtrl|slotCtrl;
        // size is left as it is, so growthLeft is the capacity from ScatterMapHelpers.a(mask)
        // minus the current count.
        this.growthLeft=ScatterMapHelpers.a(this.mask)-this.size;
        this.slots=new long[target];
    }

    @Override
    public final boolean equals(Object obj){
        if(obj==this){
            return true;
        }
        if(!(obj instanceof LongOpenHashSet)){
            return false;
        }
        LongOpenHashSet other=(LongOpenHashSet)obj;
        // Equal sizes plus every key of this being found in other make the sets equal; contains is
        // used for lookup, so slot order does not matter.
        if(other.size!=this.size){
            return false;
        }
        long[] elForCompare=this.slots;
        long[] currentControl=this.control;
        // groupCount is the index of the last control word scanned; with 2 words (target 7) only
        // word 0 is read.
        int groupCount=currentControl.length-2;
        if(groupCount>=0) {
            int g = 0;
            while (true) {
                long raw1 = currentControl[g];
                // Skip groups whose control bytes are all empty.
                if ((~raw1 << 7 & raw1 & 0x8080808080808080L) != -9187201950435737472L) {
                    // The last group word covers only seven slots.
                    int groupSlots=8-(~(g-groupCount)>>>31);
                    for(int foundCompareEl=0;foundCompareEl<groupSlots;foundCompareEl++) {
                        // Bytes are tested from the low end and raw1 shifts right by 8 per slot; a
                        // byte below 128 marks a key that must be in other.
                        if ((0xffL & raw1) < 128L && !other.contains(elForCompare[(g<<3)+foundCompareEl])) {
                            return false;
                        }
                        raw1 >>= 8;
                    }
                    if(groupSlots!=8){
                        // A 7-slot word is the last one, so the scan is complete.
                        return true;
                    }
                }
                if (g == groupCount) {
                    return true;
                }
                g++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode(){
        long[] el=this.slots;
        long[] currentControl=this.control;
        int groupCount=currentControl.length-2;
        if(groupCount>=0) {
            int g = 0;
            int hash_val=0;
            while (true) {
                long _raw = currentControl[g];
                if ((~_raw << 7 & _raw & 0x8080808080808080L) != -9187201950435737472L) {
                    int groupSlots=8-(~(g-groupCount)>>>31);
                    for (int i = 0; i < groupSlots; i++) {
                        if((0xffL&_raw)<128L) {
                            // Sums Long.hashCode of each included key, so the result does not
                            // depend on slot order, and an empty set gives 0.
                            hash_val=Long.hashCode(el[(g<<3)+i])+hash_val;
                        }
                        _raw>>=8;
                    }
                    if(groupSlots!=8){
                        return hash_val;
                    }
                }
                if (g == groupCount) {
                    return hash_val;
                }
                g++;
            }
        }
        return 0;
    }

    @Override
    public final String toString(){
        StringBuilder toStringSb=new StringBuilder("[");
        long[] el=this.slots;
        long[] currentControl=this.control;
        int groupCount=currentControl.length-2;
        if(groupCount>=0) {
            int g = 0;
            int elId = 0;
            while (true) {
                long _raw = currentControl[g];
                if ((~_raw << 7 & _raw & 0x8080808080808080L) != -9187201950435737472L) {
                    int groupSlots=8-(~(g-groupCount)>>>31);
                    for (int ind = 0; ind < groupSlots; ind++) {
                        if((0xffL&_raw)<128L) {
                            long curEl = el[(g<<3)+ind];
                            if (elId == -1) {
                                toStringSb.append("...");
                                return toStringSb.toString();
                            }
                            if (elId != 0) {
                                // A separator precedes each element after the first, so keys 3 and
                                // 9 print as [3, 9], in slot order.
                                toStringSb.append(", ");
                            }
                            toStringSb.append(curEl);
                            ++elId;
                        }
                        _raw>>=8;
                    }
                    if(groupSlots!=8){
                        break;
                    }
                }
                if (g == groupCount) {
                    break;
                }
                g++;
            }
        }

        toStringSb.append("]");
        return toStringSb.toString();
    }
}
