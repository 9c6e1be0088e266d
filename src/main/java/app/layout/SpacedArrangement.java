package app.layout;

import androidx.compose.ui.unit.Density;

/**
 * Unlike Arrangement, takes no layout direction, and density comes before totalSize.
 */
public interface SpacedArrangement {

    /**
     * Writes the position of each child, given by its size, into outPosition.
     */
    void arrange(Density density, int totalSize, int[] size, int[] outPosition);

    /**
     * Size of spacing used between items.
     */
    float spacing();
}
