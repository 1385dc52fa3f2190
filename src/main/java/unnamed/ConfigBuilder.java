/*
 * Mutable holder of flags, a target, an index and a range; a new instance starts with range bounds
 * e and f and the index at -1, and all flags false.
 */
package unnamed;

public final class ConfigBuilder {
    public boolean started;
    public boolean stopped;
    public boolean modified;
    public boolean invalidated;
    public CachedKClass target;
    public final IntRangeHolder range;
    public int index;

    public ConfigBuilder(){
        IntRangeHolder rangeValue=new IntRangeHolder();
        rangeValue.e=-1;
        rangeValue.f=-1;
        this.range=rangeValue;
        this.index=-1;
    }
}
