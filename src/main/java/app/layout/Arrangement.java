package app.layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Results go into the caller-supplied outPosition array; nothing is returned.
 */
public interface Arrangement {

    /**
     * Positions children along the main axis.
     *
     * @param totalSize available space.
     * @param density current density.
     * @param layoutDirection current layout direction.
     * @param size array with children's sizes.
     * @param outPosition array where the calculated positions of children should be written.
     */
    void arrange(int totalSize, Density density, LayoutDirection layoutDirection, int[] size, int[] outPosition);

}
