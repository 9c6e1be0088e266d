package app.color;

import androidx.compose.ui.graphics.colorspace.ColorSpace;

/**
 * Builds a color from the given components directly in the connector's color space.
 * (Compose's Connector cannot be subclassed outside its library: this connector keeps the space itself.)
 */
public final class RgbColorSpace {
    public final ColorSpace colorSpace;

    public RgbColorSpace(ColorSpace primaries, ColorSpace whitePoint, int index) {
        this.colorSpace = whitePoint;
    }

    public final long toColor(float r, float g, float b, float alpha) {
        // Delegates with the components in r, g, b, alpha order plus the inherited colorSpace
        // field.
        return androidx.compose.ui.graphics.ColorKt.Color(r, g, b, alpha, this.colorSpace);
    }
}
