/*
 * Builds a ShapeOutline from a packed size, layout direction and density.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface PainterFactory {

    ShapeOutline create(long size, LayoutDirection layoutDirection, DensityScope options);
}
