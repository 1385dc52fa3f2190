/*
 * Declares two int-to-int offset mappings, forward and inverse, for implementers to supply.
 */
package unnamed;

public interface IndexMapper {

    public abstract int forward(int offset);

    public abstract int inverse(int offset);
}
