/*
 * Pairs a mutable name, null until set, with an item list created empty and never replaced.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItemList {
    public String name;
    public final ArrayList items;

    public NamedItemList(){
        this.items=new ArrayList();
    }
}
