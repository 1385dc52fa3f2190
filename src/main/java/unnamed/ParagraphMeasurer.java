/*
 * Declares layout lookups: the overall layout info, plus packed bounds and a position for a given
 * TextItem.
 */
package unnamed;

public interface ParagraphMeasurer {
    public LayoutInfo getLayoutInfo();

    public long getPackedBounds(TextItem item);

    public OffsetValue getPosition(TextItem item);
}
